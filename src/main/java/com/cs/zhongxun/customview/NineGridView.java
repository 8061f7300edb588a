/*
 * A ViewGroup that lays out up to nine square cells supplied by an Adapter. setAdapter reuses
 * children the adapter hands back, inserts or replaces the rest, removes surplus ones, and wires
 * each cell's click to the listener with its index. onMeasure picks the column count and cell size
 * from the child count and stores columns. onLayout then uses columns to place the cells row by
 * row.
 */
package com.cs.zhongxun.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片：1 张时显示一张大图，4 张时两列，其余三列
 */
public class NineGridView extends ViewGroup {
    /**
     * Adapter items past the ninth are never shown.
     */
    private static final int MAX_COUNT = 9;
    private Adapter adapter;
    private OnImageClickListener onImageClickListener;
    private int spacing;
    private int columns;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // adapter must be non-null.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        // 复用已有的子 View
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old);
            // A view different from the old one replaces it at the same index; returning the old
            // view keeps it in place.
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            final int position = i;
            // position is captured per cell, and the listener is read at click time, so it may be
            // set after setAdapter.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
        }
        // Example: 6 existing children and an adapter of 2 removes children 2 to 5.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        int cell;
        // One child takes two thirds of the width in one column. Four children use 2 columns, any
        // other count uses 3.
        if (count == 1) {
            columns = 1;
            cell = available * 2 / 3;
        } else {
            columns = count == 4 ? 2 : 3;
            // The cell is a third of the width minus two gaps even with 2 columns, so a 2x2 grid
            // is narrower than the row. Example: available 300 and spacing 4 give (300 - 8) / 3 =
            // 97.
            cell = (available - spacing * 2) / 3;
        }
        // Ceiling division: 5 children in 3 columns gives 2 rows.
        int rows = (count + columns - 1) / columns;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Example: 5 children, cell 97 and spacing 4 give 2 * 97 + 4 = 198, plus vertical padding.
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Depends on columns set by the preceding onMeasure. Example: index 4 with 3 columns lands
        // in column 1, row 1.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * 提供每一格的 View
     */
    public abstract static class Adapter {
        public abstract int getCount();

        /**
         * @param convertView 可复用的 View，可能为 null
         */
        public abstract View getView(int position, View convertView);
    }

    /**
     * position is the 0-based cell index and view is the clicked cell.
     */
    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
