/*
 * A vertical wheel picker drawn by hand. Each string is placed at an offset from the center by its
 * distance to selected, shifted by moveLen while dragging. Each drag move updates moveLen and
 * steps selected whenever the drag passes half an item height, bounded by the list ends. On
 * release the offset snaps to zero and the listener gets the final index and text. setData and
 * setSelected also reset the offset.
 */
package com.cs.zhongxun.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择一项，选中项居中显示
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(int position, String text);
    }

    /**
     * Never null: setData replaces null with an empty list.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Index drawn at the center; it is 0 when data is empty.
     */
    private int selected;
    /**
     * Pixel drag not yet turned into a step; it stays within half an item height except at the
     * list ends.
     */
    private float moveLen;
    private float lastY;
    private onSelectListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range indices are ignored, leaving the selection unchanged, and the listener is not
     * called.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < data.size()) {
            this.selected = selected;
            moveLen = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        // 40dp per row, for example 120 px at density 3.
        return getResources().getDisplayMetrics().density * 40;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            // Example: height 400, item 120, selected 2 and moveLen 0 put item 3 at 200 + 120 =
            // 320.
            float y = getHeight() / 2f + (i - selected) * itemHeight() + moveLen;
            // Rows more than one item outside the view are skipped.
            if (y < -itemHeight() || y > getHeight() + itemHeight()) continue;
            boolean center = i == selected;
            paint.setTextSize((center ? 18 : 14) * density);
            paint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#bdbdbd"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半格就换到相邻一项
                while (moveLen > itemHeight() / 2 && selected > 0) {
                    selected--;
                    moveLen -= itemHeight();
                }
                while (moveLen < -itemHeight() / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the leftover offset so the selected row sits centered.
                moveLen = 0;
                invalidate();
                // Guards empty data, where selected 0 is not a valid index.
                if (listener != null && selected < data.size()) {
                    listener.onSelect(selected, data.get(selected));
                }
                break;
        }
        // Consumes every event, so this view keeps receiving the move and up events after the
        // down.
        return true;
    }
}
