/*
 * Loads the news list and the news banner for a NewsView. The two requests are independent and can
 * be issued in any order. Each maps its callback to its own success and failure pair on the view.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.NewsView;

public class NewsPresenter extends BasePresenter<NewsView> {

    public NewsPresenter(NewsView mvpView) {
        super(mvpView);
    }

    /**
     * The page, limit and keyword arguments are forwarded as strings. Both this call and
     * getNewsBanner pass false to SubscriberCallBack.
     */
    public void getNewsList(Context context,String page, String limit, String keyword) {
        addSubscription(CommonAclient.getApiService(context, false).newsList(page,limit,keyword), new SubscriberCallBack<String>(context, false) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getNewsListSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getNewsListFailed();
            }
        });
    }

    /**
     * This request takes no arguments besides the context. Its failure reaches the view only as
     * getNewsBannerFailed.
     */
    public void getNewsBanner(Context context) {
        addSubscription(CommonAclient.getApiService(context, false).newsBanner(), new SubscriberCallBack<String>(context, false) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getNewsBannerSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getNewsBannerFailed();
            }
        });
    }
}
