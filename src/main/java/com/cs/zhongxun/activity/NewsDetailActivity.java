/*
 * Loads one news article by the id passed in the launching intent and shows its title, time and
 * HTML body. processLogic asks the presenter for the article, and getRequestSuccess parses the
 * JSON into NewsDetailBean and fills the views. The back arrow in the title bar closes the screen.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.NewsDetailBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.NewsDetailPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class NewsDetailActivity extends BaseMvpActivity<NewsDetailPresenter> implements CommonView {

    private String id;
    NewsDetailBean newsDetail;
    @BindView(R.id.news_detail_titleBar)
    EasyTitleBar news_detail_titleBar;
    @BindView(R.id.article_title)
    TextView article_title;
    @BindView(R.id.article_time)
    TextView article_time;
    @BindView(R.id.article_content)
    WebView article_content;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // id stays null when the intent carries no "id" extra, and it is passed unchanged to
        // newsDetail.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The article is requested once, when the screen is set up; nothing requests it again.
        mvpPresenter.newsDetail(this,id);
    }

    @Override
    protected void setListener() {
        news_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String json) {
        Gson gson = new Gson();
        newsDetail = gson.fromJson(json, NewsDetailBean.class);
        if (newsDetail.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // A success code with no data leaves every view at its layout default.
            if (newsDetail.getData() != null){
                article_time.setText(newsDetail.getData().getAdd_time());
                article_title.setText(newsDetail.getData().getTitle());
                // The body is rendered as UTF-8 HTML. With a null base URL, relative links and
                // images resolve against about:blank rather than any site.
                article_content.loadDataWithBaseURL(null, newsDetail.getData().getContent(), "text/html",  "utf-8", null);
            }
        } else {
            ToastUtils.showToast(newsDetail.getMsg());
        }
    }

    /**
     * A failed request leaves the screen blank and shows no message.
     */
    @Override
    public void getRequestFailed() {

    }
}
