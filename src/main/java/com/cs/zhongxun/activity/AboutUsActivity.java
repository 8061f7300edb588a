package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.presenter.AboutUsPresenter;
import com.cs.zhongxun.presenter.CommonPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 关于我们；带 extra "type"（"2" 用户协议，"3" 隐私政策）和 "title" 时显示对应的文章
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsPresenter> implements CommonView {
    EasyTitleBar about_us_titleBar;
    WebView about_us_content;

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void bindViews() {
        about_us_titleBar = (EasyTitleBar) findViewById(R.id.about_us_titleBar);
        about_us_content = (WebView) findViewById(R.id.about_us_content);
        String title = getIntent().getStringExtra("title");
        about_us_titleBar.setTitle(title == null ? "关于我们" : title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            mvpPresenter.aboutUs(this);
        } else {
            // 文章接口 Index/artice，id 即 type
            new CommonPresenter(this).getCommon(this, type);
        }
    }

    @Override
    protected void setListener() {
        about_us_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String result) {
        Content content = new Gson().fromJson(result, Content.class);
        if (content.code == 200) {
            if (content.data != null) {
                about_us_content.loadDataWithBaseURL(null, content.data.content, "text/html", "utf-8", null);
            }
        } else {
            ToastUtils.showToast(content.msg);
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

    /** {"code":200,"msg":"","data":{"content":"<html>"}} */
    private static class Content {
        int code;
        String msg;
        Data data;

        static class Data {
            String content;
        }
    }
}
