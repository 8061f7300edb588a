// Stand-in for the EasyTitleBar library: a title bar with a back area on the left, the title in the middle
// (android:text in XML or setTitle) and right views (addRightView, or child views given in XML).
package com.next.easytitlebar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyTitleBar extends FrameLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView titleView;

    public EasyTitleBar(Context context) {
        this(context, null);
    }

    public EasyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setTextColor(Color.parseColor("#333333"));
        leftLayout.addView(back);
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            titleView.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID, "text"));
        }
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views nested in the XML become right views, in order.
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            addRightView(child);
        }
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public View getRightLayout(int position) {
        return rightLayout.getChildAt(position);
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
