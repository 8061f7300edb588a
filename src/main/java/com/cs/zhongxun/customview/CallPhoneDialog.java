/*
 * Dialog offering the customer service number saved under zhongxunkefu_phone. Confirm asks
 * PermissionsUtils for CALL_PHONE through the host activity. If it is granted, an ACTION_CALL
 * intent dials the number, read again from storage at that moment, and the dialog closes;
 * otherwise a toast reports the refusal. Cancel closes the dialog and, when the flag is set, also
 * finishes the host activity.
 */
package com.cs.zhongxun.customview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.util.PermissionsUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.call_phone_comfire)
    TextView call_phone_comfire;
    @BindView(R.id.call_phone_cancle)
    TextView call_phone_cancle;
    @BindView(R.id.phone)
    TextView phone;
    private Context context;
    /**
     * False by default; set through setFlag before cancel is tapped to make cancel finish the
     * activity too.
     */
    boolean flag;
    Activity activity;

    /**
     * The permission check, finish() and startActivity all use activity; the theme constructor
     * takes it from the context, which a dialog must be shown from.
     */
    public CallPhoneDialog(Activity activity, @NonNull Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = (Activity) context;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_kefu_phone_tip, null));
        // Binding runs after setContentView because CallPhoneDialog_ViewBinding searches the
        // window's decor view for the three views.
        ButterKnife.bind(this);
        call_phone_comfire.setOnClickListener(this);
        call_phone_cancle.setOnClickListener(this);
        // The prompt and the number are separated by a blank line.
        phone.setText("有疑问请拨打客服电话\n\n" + SharedPreferencesManager.getValue("zhongxunkefu_phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_cancle:
                this.dismiss();
                if (flag) {
                    activity.finish();
                }
                break;
            case R.id.call_phone_comfire:
                String[] s = {Manifest.permission.CALL_PHONE};
                PermissionsUtils.getInstance().chekPermissions(activity, s, permissionsResult);
                break;
        }
    }

    /**
     * Created along with the dialog; passPermissons starts the call before dismissing, and a
     * refusal leaves the dialog open.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + SharedPreferencesManager.getValue("zhongxunkefu_phone"));
            intent.setData(data);
            activity.startActivity(intent);
            dismiss();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(context, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };
}
