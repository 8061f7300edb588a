/*
 * Shows an HTML article in a WebView: either the about-us text, or the numbered article when the
 * launching intent carries a "type" extra. Whether "type" is present picks both the presenter and
 * the request made in processLogic. The JSON reply comes back through getRequestSuccess or
 * getRequestFailed, which fill the WebView or show a toast.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.bean.ProtocolBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.AboutUsPresenter;
import com.cs.zhongxun.presenter.CommonPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 关于我们；带 type 时显示该编号的文章（2 用户协议，3 隐私政策）
 */
public class AboutUsActivity extends BaseMvpActivity implements CommonView {

    EasyTitleBar about_us_titleBar;
    WebView about_us_content;
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        // type is read here, before any request is made. processLogic branches on the same null
        // check, so its presenter cast always matches the class created here.
        type = getIntent().getStringExtra("type");
        return type == null ? new AboutUsPresenter(this) : new CommonPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_us);
        about_us_titleBar = (EasyTitleBar) findViewById(R.id.about_us_titleBar);
        about_us_content = (WebView) findViewById(R.id.about_us_content);
    }

    @Override
    protected void bindViews() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the about-us title when no "title" extra is given.
        about_us_titleBar.setTitle(title == null ? "关于我们" : title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (type == null) {
            ((AboutUsPresenter) mvpPresenter).aboutUs(this);
        } else {
            ((CommonPresenter) mvpPresenter).getCommon(this, type);
        }
    }

    @Override
    protected void setListener() {
        about_us_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String result) {
        ProtocolBean bean = new Gson().fromJson(result, ProtocolBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (bean.getData() != null) {
                // A null base URL loads the returned HTML string directly. A success reply without
                // data leaves the page blank and shows no message.
                about_us_content.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("获取内容失败");
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
