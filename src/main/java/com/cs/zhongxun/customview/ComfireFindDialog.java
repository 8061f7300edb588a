/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a text field, a confirm
 * button that passes the typed text to a callback, and a close icon. onCreate inflates the layout,
 * looks up the three views and routes both clicks to onClick, which branches on the view id.
 * Confirming does not dismiss the dialog, so only the close icon or the listener's own code closes
 * it.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.inter.OnComfireFindListener;
import com.cs.zhongxun.util.ToastUtils;

public class ComfireFindDialog extends Dialog implements View.OnClickListener{
    EditText input_id;
    TextView comfire_find;
    ImageView close;

    OnComfireFindListener listener;

    private Context context;

    public ComfireFindDialog(@NonNull Context context, OnComfireFindListener listener) {
        super(context);
        this.context = context;
        this.listener=listener;
    }
    /**
     * Stores no listener; only the other constructor sets one.
     */
    public ComfireFindDialog(Context context, int theme){
        super(context,theme);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comfire_find,null);
        setContentView(view);
        input_id=(EditText)view.findViewById(R.id.input_id);
        comfire_find=(TextView)view.findViewById(R.id.comfire_find);
        close=(ImageView)view.findViewById(R.id.close);

        Window window=getWindow();
        //可以在此设置显示动画
        window.setGravity(Gravity.BOTTOM);
        Display  d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams  p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Setting the width to the display width makes the dialog span the whole screen
        // horizontally.
        p.width=d.getWidth();
        window.setAttributes(p);
        window.setWindowAnimations(R.style.mystyle);

        comfire_find.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.comfire_find:
                // Only a fully empty field is rejected; text like " " is forwarded unchanged.
                if(input_id.getText().toString().equals("")){
                    ToastUtils.showToast("请输入对方ID");
                }else {
                    listener.onComfireFind(input_id.getText().toString());
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
