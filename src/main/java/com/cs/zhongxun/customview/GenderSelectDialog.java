/*
 * Shows a bottom-anchored sheet with male, female and cancel rows and passes the choice to a
 * genderSelectListener as an int code. onCreate inflates the layout, looks up the rows by id,
 * stretches the window to the display width and attaches this as the click listener. onClick maps
 * man_ll to 1 and woman_ll to 2, notifies the listener, then dismisses.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cs.zhongxun.R;

public class GenderSelectDialog extends Dialog implements View.OnClickListener{
    private Context context;
    LinearLayout man_ll;
    ImageView man_icon;
    LinearLayout woman_ll;
    ImageView woman_icon;
    LinearLayout select_dialog_cancel;
    private int sex;
    /**
     * Supplied only by the first constructor; the theme constructor leaves it null.
     */
    genderSelectListener selectListener;

    public GenderSelectDialog(@NonNull Context context, genderSelectListener selectListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
    }

    public GenderSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gander_select, null);
        setContentView(view);
        man_ll = (LinearLayout) view.findViewById(R.id.man_ll);
        man_icon = (ImageView) view.findViewById(R.id.man_icon);
        woman_ll = (LinearLayout) view.findViewById(R.id.woman_ll);
        woman_icon = (ImageView) view.findViewById(R.id.woman_icon);
        select_dialog_cancel = (LinearLayout) view.findViewById(R.id.select_dialog_cancel);
        // Gravity BOTTOM together with a width equal to the display width makes the dialog a
        // full-width strip along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.mystyle); // 添加动画

        man_ll.setOnClickListener(this);
        woman_ll.setOnClickListener(this);
        select_dialog_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.man_ll :
                // sex keeps the last choice, 1 or 2, but is only read here, right after it is set.
                sex=1;
                selectListener.genderSelect(sex);
                dismiss();
                break;
            // Cancel closes the dialog without calling the listener.
            case R.id.select_dialog_cancel :
                dismiss();
                break;
            case R.id.woman_ll :
                sex=2;
                selectListener.genderSelect(sex);
                dismiss();
                break;
        }
    }
    public interface genderSelectListener{
        /**
         * Receives 1 for the man_ll row and 2 for the woman_ll row; cancel sends nothing.
         */
        void genderSelect(int sex);
    }
}
