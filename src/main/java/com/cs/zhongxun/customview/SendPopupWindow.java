/*
 * Wraps a three-row menu in a focusable PopupWindow and reports the tapped row to an
 * OnSelectListener as position 0, 1 or 2. The constructor inflates the layout and wires the clicks
 * before the window is ever shown.
 */
package com.cs.zhongxun.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cs.zhongxun.R;

public class SendPopupWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    /**
     * Only the third row is exposed as a public field; the other two stay local to foundPopup.
     */
    public LinearLayout pop_ll03;
    private OnSelectListener onSelectListener;

    public SendPopupWindow(FragmentActivity context, OnSelectListener onSelectListener) {
        super(context);
        this.context=context;
        this.onSelectListener=onSelectListener;
        foundPopup();
    }

    private void foundPopup() {
        contentView= View.inflate(context,R.layout.pop_index,null);
        LinearLayout ll01=(LinearLayout)contentView.findViewById(R.id.pop_ll01);
        LinearLayout ll02=(LinearLayout)contentView.findViewById(R.id.pop_ll02);
        pop_ll03=(LinearLayout)contentView.findViewById(R.id.pop_ll03);
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        pop_ll03.setOnClickListener(this);

        //设置PopupWindow的View
        setContentView(contentView);
        //设置PopupWindow弹出窗体的宽
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可获取焦点
        setFocusable(true);
        setOutsideTouchable(true);
        // On some platform releases a non-null background is what lets outside touches and the
        // back key dismiss the popup; an empty BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        // Positions follow row order: pop_ll01 is 0, pop_ll02 is 1 and pop_ll03 is 2. The popup is
        // not dismissed here.
        switch (v.getId()){
            case R.id.pop_ll01:
                onSelectListener.onSelect(v,0);
                break;
            case R.id.pop_ll02:
                onSelectListener.onSelect(v,1);
                break;
            case R.id.pop_ll03:
                onSelectListener.onSelect(v,2);
                break;
        }
    }

    public interface OnSelectListener{
        public void onSelect(View view, int position);
    }
}
