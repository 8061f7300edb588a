/*
 * Lets a user change their password from three text fields. A single TextWatcher on all three
 * fields enables and recolors the update button once each holds at least six characters. The
 * button's click checks the fields again and sends hashed values through UpdatePasswordPresenter,
 * which answers through the CommonView callbacks getRequestSuccess and getRequestFailed. The
 * listeners attached in setListener use the fields bound in loadViewLayout. On success the screen
 * closes and a "finishActivity" broadcast lets any activity registered for that action close too.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.UpdatePasswordPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class UpdatePasswordActivity extends BaseMvpActivity<UpdatePasswordPresenter> implements CommonView {


    @BindView(R.id.update_password_titleBar)
    EasyTitleBar update_password_titleBar;
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.again_new_password)
    EditText again_new_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.update)
    TextView update;

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        update_password_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three fields share one watcher, so an edit in any of them re-runs checkButtonEnable
        // over all three fields.
        old_password.addTextChangedListener(textWatcher);
        new_password.addTextChangedListener(textWatcher);
        again_new_password.addTextChangedListener(textWatcher);

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
    @Override
    protected void bindViews() {

    }

    @OnClick({R.id.update})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.update:
                // The checks run in order and stop at the first failure, so each click shows at
                // most one toast: empty old, empty new, empty confirmation, then a mismatch
                // between new and confirmation.
                if(old_password.getText().toString().equals("")){
                    ToastUtils.showToast("请输入旧密码");
                }else if(new_password.getText().toString().equals("")){
                    ToastUtils.showToast("请输入新密码");
                }else if( again_new_password.getText().toString().equals("")){
                    ToastUtils.showToast("请输入确认密码");
                }else if(!(again_new_password.getText().toString().equals(new_password.getText().toString()))){
                    ToastUtils.showToast("两次密码不一致");
                }else{
                    // Each of the three entries, the confirmation included, goes through
                    // CommonUtil.md5EnCode and is sent with the stored token. The reply arrives in
                    // getRequestSuccess or getRequestFailed.
                    mvpPresenter.updateUserPassword(this, SharedPreferencesManager.getToken(), CommonUtil.md5EnCode(old_password.getText().toString()),CommonUtil.md5EnCode(new_password.getText().toString()),CommonUtil.md5EnCode(again_new_password.getText().toString()));

                }
                break;
            default:
                break;
        }

    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void checkButtonEnable() {
        // The button is enabled only when every field has six or more characters. With entries of
        // 6, 6 and 5 characters, the last one fails, so the button stays disabled with
        // color_efefef.
        if (!old_password.getText().toString().equals("") && old_password.getText().toString().length() >= 6 && !new_password.getText().toString().equals("") && new_password.getText().toString().length() >= 6 && !again_new_password.getText().toString().equals("") && again_new_password.getText().toString().length() >= 6) {
            update.setEnabled(true);
            update.setBackgroundColor(getResources().getColor(R.color.color_ff4452));
        } else {
            update.setEnabled(false);
            update.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        }
    }

    @Override
    public void getRequestSuccess(String result) {
        // The body is parsed as CommentResult. Only Code.RESPONSE_SUCCESS_CODE counts as success;
        // any other code shows the server's message and leaves the screen open.
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("修改成功");
            finish();
            // The broadcast is sent after finish(). Receivers registered for "finishActivity",
            // such as the one in UpdatePhoneActivity while it is alive, close their screens as
            // well.
            Intent intent = new Intent();
            intent.setAction("finishActivity");

            sendBroadcast(intent);
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("修改密码失败");
    }
}
