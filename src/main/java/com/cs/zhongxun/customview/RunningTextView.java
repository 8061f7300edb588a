/*
 * Animates the displayed number by counting from 0 up to a target value. It uses a ValueAnimator
 * and shows each intermediate integer as the text.
 */
package com.cs.zhongxun.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动到目标值的 TextView (钱包余额)
 */
public class RunningTextView extends TextView {

    public RunningTextView(Context context) {
        super(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call starts a new one-second animator; the text then ends at the value given. A
     * negative number counts downward from 0.
     */
    public void playNumber(int number) {
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
