/*
 * Submits a feedback entry. content, contact and pic are forwarded unchanged to the API's feedback
 * call, and the reply String goes to helpFeedbackSuccess, or helpFeedbackFailed on error. No token
 * is sent with it.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.HelpFeedbackVew;

/**
 * Presenter
 * <p>
 */
public class HelpFeedbackPresenter extends BasePresenter<HelpFeedbackVew> {
    public HelpFeedbackPresenter(HelpFeedbackVew mvpView) {
        super(mvpView);
    }


    /**
     * 帮助与反馈
     */
    public void feedback(Context context, String content, String contact, String pic) {
        // pic is a String, so the caller has to turn the picture into the form the service takes
        // before calling.
        addSubscription(CommonAclient.getApiService(context, false).feedback(content, contact, pic),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.helpFeedbackSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.helpFeedbackFailed();
                    }
                });
    }
}
