/*
 * Sends a generic request identified by id and hands the unparsed String reply to a CommonView.
 * getCommon passes id straight to the API's common call. The callback reports through
 * getRequestSuccess or getRequestFailed, the same pair the about-us and contact-us presenters use,
 * so one view type can show any of these responses.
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
public class CommonPresenter extends BasePresenter<CommonView> {
    public CommonPresenter(CommonView mvpView) {
        super(mvpView);
    }

    /**
     * 公共请求类
     *
     * @param context
     */
    public void getCommon(Context context, String id) {

        addSubscription(CommonAclient.getApiService(context, false).common(id),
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
