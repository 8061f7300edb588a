/*
 * Requests the contact-us content and passes it unparsed to a CommonView. contactUs takes only a
 * Context, since the service call has no arguments. Its callback reports success with the reply
 * String through getRequestSuccess, or failure with no detail through getRequestFailed.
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
public class ContactUsPresenter extends BasePresenter<CommonView> {
    public ContactUsPresenter(CommonView mvpView) {
        super(mvpView);
    }

    /**
     * 联系我们
     *
     * @param context
     */
    public void contactUs(Context context) {

        addSubscription(CommonAclient.getApiService(context, false).contactUs(),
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
