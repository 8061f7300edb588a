/*
 * Shows a full-width picker dialog anchored to the bottom of the screen, with a title, a
 * PickerView of strings, and cancel and complete buttons. onCreate inflates the layout and fills
 * the annotated fields through ButterKnife. setData must therefore run after onCreate, because it
 * writes to left_title and the picker. setData stores the list, preselects its first entry into
 * currentText and refills the picker, whose select callback then keeps currentText in step with
 * the user's choice. Complete copies currentText into the optional commonText view and dismisses;
 * cancel only dismisses.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;

import java.util.List;

public class CommonChooseDialog extends Dialog implements DialogInterface.OnShowListener {
    @BindView(R.id.dialog_common_choose_complete)
    TextView complete;
    @BindView(R.id.dialog_choose_baoxian)
    PickerView dialog_choose_baoxian;
    @BindView(R.id.left_title)
    TextView left_title;
    @BindView(R.id.dialog_common_choose_cancle)
    TextView dialog_common_choose_cancle;
    List<String> data;
    /**
     * Holds the latest chosen string; it starts as "" and is reset only by a non-empty list or a
     * picker selection.
     */
    public String currentText = "";
    private String leftTitle;
    TextView commonText;
    private Context context;

    public CommonChooseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CommonChooseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Leaves commonText untouched; without one, confirming only keeps the choice in currentText.
     */
    public void setData(String leftTitle, List<String> data) {
        this.leftTitle = leftTitle;
        this.data = data;
        // With a null or empty list currentText keeps its earlier value, e.g. the last choice from
        // a previous setData call.
        if (data != null && !data.isEmpty()) {
            currentText = data.get(0);
        }
        init();
        left_title.setText(leftTitle);
    }
    /**
     * Behaves like the two-argument form but also remembers commonText, the view that receives the
     * choice on complete.
     */
    public void setData(String leftTitle,TextView commonText, List<String> data) {
        this.leftTitle = leftTitle;
        this.commonText = commonText;
        this.data = data;
        if (data != null && !data.isEmpty()) {
            currentText = data.get(0);
        }
        init();
        left_title.setText(leftTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_choose, null);
        setContentView(view);
        // Must follow setContentView, since the bindings look up views inside the window's decor
        // view and also wire the @OnClick handler.
        ButterKnife.bind(this);


        //设置显示位置
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth();
        window.setAttributes(p);
        /* 这是弹窗显示时的监听*/
        setOnShowListener(this);
    }

    /**
     * Index 0 is selected to match currentText, which setData already set to the first entry.
     */
    public void init() {
        dialog_choose_baoxian.setData(data);
        //设置选择回调
        dialog_choose_baoxian.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(int position, String text) {
                // Updates on every scroll selection, not only when complete is pressed.
                currentText = text;
            }
        });
        dialog_choose_baoxian.setSelected(0);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

    }

    @OnClick({R.id.dialog_common_choose_cancle, R.id.dialog_common_choose_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_common_choose_cancle:
                /* 这是关闭弹窗*/
                dismiss();
                break;
            case R.id.dialog_common_choose_complete:
                /*显示所选内容，并关闭弹窗*/
                if (commonText != null) {
                    commonText.setText(currentText);
                }
                dismiss();
                break;
        }
    }
}
