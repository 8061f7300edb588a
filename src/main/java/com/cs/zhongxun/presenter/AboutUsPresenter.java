/*
 * Fetches the about-us content and hands the raw String reply to a CommonView. aboutUs registers
 * the API call through the inherited addSubscription, and its callback sends the body to
 * getRequestSuccess, or calls getRequestFailed with no detail when the request errors.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

/**
 * Presenter
 */
public class AboutUsPresenter extends BasePresenter<CommonView> {
    /**
     * The view is passed up to BasePresenter, and the callbacks below reach it through the
     * inherited mvpView field.
     */
    public AboutUsPresenter(CommonView mvpView) {
        super(mvpView);
    }

    /**
     * 关于我们
     *
     * @param context
     */
    public void aboutUs(Context context) {

        addSubscription(CommonAclient.getApiService(context, false).aboutUs(),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getRequestSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getRequestFailed();
                    }
                });
    }
}
