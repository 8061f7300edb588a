/*
 * Loads the home page list for a HomepageView. Two overloads of getHomepageList build the same
 * query from page, limit, type, state, position and coordinates, one without a token and one with
 * it. Both deliver the String reply to getHomepageListSuccess or getHomepageListFailed. The caller
 * picks the overload, since the presenter holds no login state of its own.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.HomepageView;

/**
 * Presenter
 */
public class HomepagePresenter extends BasePresenter<HomepageView> {
    public HomepagePresenter(HomepageView mvpView) {
        super(mvpView);
    }


    /**
     * 获取首页列表、群组、话题列表
     */
    public void getHomepageList(Context context, String page, String limit, String type, String state, String position, String lat, String lon) {
        // Without a token the list comes from News/lostgoodslist.
        addSubscription(CommonAclient.getApiService(context, false).getHomepageList(page, limit, type, state, position, lat, lon),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getHomepageListSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getHomepageListFailed();
                    }
                });
    }

    /**
     * 获取首页列表、群组、话题列表
     */
    public void getHomepageList(Context context, String token, String page, String limit, String type, String state, String position, String lat, String lon) {
        // With the token the same list comes from Lostgoods/lostgoodslist (带关注).
        addSubscription(CommonAclient.getApiService(context, false).getHomepageList(token, page, limit, type, state, position, lat, lon),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        // Both overloads share these callbacks, so the view gets the same success
                        // call whichever request was made and cannot tell from it which one it
                        // started.
                        mvpView.getHomepageListSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getHomepageListFailed();
                    }
                });
    }
}
