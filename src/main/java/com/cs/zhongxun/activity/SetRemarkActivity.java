/*
 * Sets a friend's remark name. The friend id comes from the launching Intent's "id" extra, and the
 * text view added to the title bar's right side acts as the submit button. On submit, the
 * presenter sends the stored token, the typed name and the id. getRequestSuccess finishes the
 * screen when the reply code is 200, and otherwise shows the server message.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.SetRemarkPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class SetRemarkActivity extends BaseMvpActivity<SetRemarkPresenter>implements CommonView {
    @BindView(R.id.set_remark_title)
    EasyTitleBar set_remark_title;
    @BindView(R.id.input_remark)
    EditText input_remark;
    /**
     * Friend id read in loadViewLayout. It stays null if the launching Intent carried no "id"
     * extra.
     */
    private String id;
    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected SetRemarkPresenter createPresenter() {
        return new SetRemarkPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_set_remarks);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // This inflated view becomes right layout index 0, which setListener later attaches the
        // submit click to, so bindViews must run first.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_right_text, null);
        set_remark_title.addRightView(view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        set_remark_title.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        set_remark_title.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected, so text made only of spaces is still
                // sent.
                if (input_remark.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入备注名称");
                } else {
                    mvpPresenter.setFriendRemark(SetRemarkActivity.this, SharedPreferencesManager.getToken(), input_remark.getText().toString(), id);
                }
            }
        });
    }

    @Override
    public void getRequestSuccess(String result) {
        // A reply with code 200 closes the screen after a toast. Any other code keeps the screen
        // open so the user can edit and retry.
        CommentResult bean = new Gson().fromJson(result, CommentResult.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("设置成功");
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        // A failed request only shows a toast and leaves the typed name in place for another try.
        ToastUtils.showToast("设置备注名称失败");
    }
}
