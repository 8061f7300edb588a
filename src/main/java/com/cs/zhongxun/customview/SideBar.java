/*
 * Draws a vertical strip of 27 index letters and tracks which letter the finger is on. Each touch
 * event is mapped from its y position to a row. When the row changes, the registered listener is
 * called and the optional preview TextView is updated. The touched row is highlighted on the next
 * draw. Lifting or cancelling the touch clears the highlight and hides the preview.
 */
package com.cs.zhongxun.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引条：按下或滑动时回调所触字母，并在提示框中显示该字母
 */
public class SideBar extends View {

    /**
     * Row order on screen is this array order, with "#" as the last row below Z.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted row; -1 means none is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split evenly, so a 540px-tall bar gives each row 20px.
        float each = (float) getHeight() / LETTERS.length;
        // Text is 80% of the row height, capped at 12sp-equivalent pixels, so rows on a tall bar
        // do not get oversized letters.
        paint.setTextSize(Math.min(each * 0.8f, 12 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#066873") : Color.DKGRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits 20% of a row above the row's bottom edge, and x centres each
            // letter horizontally.
            canvas.drawText(LETTERS[i], x, each * (i + 1) - each * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, y=250 on a 540px bar gives 250/540*27 = 12.5, which truncates to 12, the
        // letter "M".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true consumes every event, so the bar keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
