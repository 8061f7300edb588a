/*
 * Call dialog like CallPhoneDialog, but for a number supplied by the caller, with the stored
 * service number as a fallback. onCreate settles the number in the phone field, which the text
 * view shows and passPermissons later dials, so both use the same value. Confirm requests
 * CALL_PHONE through PermissionsUtils and, when it is granted, starts ACTION_CALL and dismisses;
 * when it is refused, a toast is shown. Cancel only dismisses.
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

public class CallPhoneDialog2 extends Dialog implements View.OnClickListener {
    @BindView(R.id.call_phone_comfire)
    TextView call_phone_comfire;
    @BindView(R.id.call_phone_cancle)
    TextView call_phone_cancle;
    @BindView(R.id.phone)
    TextView phone_tv;
    private Context context;
    /**
     * Defaults to an empty string, so the theme constructor falls back to the stored service
     * number for the display and the call.
     */
    String phone="";
    Activity activity;

    /**
     * activity serves the permission check and startActivity, while context serves inflation and
     * the toast; phone may be null or empty.
     */
    public CallPhoneDialog2(Activity activity, @NonNull Context context,String phone) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.phone=phone;
    }

    public CallPhoneDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_kefu_phone_tip2, null));
        // Must follow setContentView, since CallPhoneDialog2_ViewBinding looks up the views in the
        // window's decor view.
        ButterKnife.bind(this);
        // If the number is null or empty, the stored service number is shown and dialled.
        if(phone==null||phone.equals("")){
        phone = SharedPreferencesManager.getValue("zhongxunkefu_phone");
        phone_tv.setText(phone);
        }else {
            phone_tv.setText(phone);
        }
        call_phone_comfire.setOnClickListener(this);
        call_phone_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_cancle:
                this.dismiss();
                break;
            case R.id.call_phone_comfire:
                String[] s = {Manifest.permission.CALL_PHONE};
                // The permission check needs the activity (the theme constructor takes the context).
                PermissionsUtils.getInstance().chekPermissions(activity, s, permissionsResult);
                break;
        }
    }

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Example: a phone value of 12345 gives the URI tel:12345.
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            activity.startActivity(intent);
            // Dismissed only after the call intent has been started; a refusal keeps the dialog
            // open.
            dismiss();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(context, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };
}
