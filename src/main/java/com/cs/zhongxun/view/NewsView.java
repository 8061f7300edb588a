/*
 * Separate success and failure pairs for the news list request and the banner request; successes
 * get the text.
 */
package com.cs.zhongxun.view;

/**
 * 资讯列表和轮播
 */
public interface NewsView {
    void getNewsListSuccess(String result);

    void getNewsListFailed();

    void getNewsBannerSuccess(String result);

    void getNewsBannerFailed();
}
