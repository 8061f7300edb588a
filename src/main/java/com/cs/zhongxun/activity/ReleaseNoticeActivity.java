/*
 * Shows a notice text fetched from the server and, once the user confirms reading it, opens
 * ReleaseActivity. The "flag" extra from the starting intent is sent to the presenter with the
 * saved token to fetch the notice, then forwarded unchanged to ReleaseActivity. Results come back
 * through the ReleaseNoticeView callbacks, which either render the content as HTML or show a
 * toast.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.ReleaseNoticeBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.ReleaseNoticePresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.ReleaseNoticeView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class ReleaseNoticeActivity extends BaseMvpActivity<ReleaseNoticePresenter> implements ReleaseNoticeView {
    @BindView(R.id.release_notice_titleBar)
    EasyTitleBar release_notice_titleBar;
    @BindView(R.id.notice_content)
    TextView notice_content;
    private String flag;
    ReleaseNoticeBean releaseNotice;
    @Override
    protected void bindViews() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected ReleaseNoticePresenter createPresenter() {
        return new ReleaseNoticePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // If the intent has no "flag" extra, this is null, and that null is passed on to both the
        // presenter and ReleaseActivity.
        flag=getIntent().getStringExtra("flag");
        setContentView(R.layout.activity_release_notice);
        // Binding must follow setContentView, because the views are looked up in the content just
        // installed.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Uses the flag read in loadViewLayout, so that step has to run before this one.
        mvpPresenter.getReleaseNotice(this,SharedPreferencesManager.getToken(),flag);
    }

    @Override
    protected void setListener() {
        release_notice_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Nullable
    @OnClick({R.id.already_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.already_read://我已阅读
                Intent intent = new Intent(this, ReleaseActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
                // Finishing here removes this screen, so going back from ReleaseActivity skips the
                // notice.
                finish();
                break;
        }
    }

    @Override
    public void getReleaseNoticeSuccess(String json) {
        releaseNotice=new Gson().fromJson(json,ReleaseNoticeBean.class);
        // Only code 200 fills the text. A null data or content leaves whatever the view already
        // shows, and any other code shows the server's message as a toast.
        if (releaseNotice.getCode()==Code.RESPONSE_SUCCESS_CODE){
            if (releaseNotice.getData()!=null){
                if (releaseNotice.getData().getContent()!=null){
                    notice_content.setText(Html.fromHtml(releaseNotice.getData().getContent()));
                }
            }
        }else{
            ToastUtils.showToast(releaseNotice.getMsg());
        }
    }

    @Override
    public void getReleaseNoticeFailed() {
        // Failure shows a fixed message and leaves the notice text unchanged.
        ToastUtils.showToast("获取发布须知失败");
    }
}
