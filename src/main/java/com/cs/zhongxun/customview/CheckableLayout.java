package com.cs.zhongxun.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a label / history chip (item_recycler, item_history_search).
 */
public class CheckableLayout extends LinearLayout {

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
