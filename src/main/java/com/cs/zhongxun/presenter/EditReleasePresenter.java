/*
 * Submits edits to an existing release, identified by releaseId: its text, images, location and
 * video. editRelease forwards all its arguments in signature order to the API. It reports the
 * String reply through CommonView's getRequestSuccess or getRequestFailed.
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
public class EditReleasePresenter extends BasePresenter<CommonView> {
    public EditReleasePresenter(CommonView mvpView) {
        super(mvpView);
    }

    public void editRelease(Context context, String token, String releaseId, String content, String imgs, String lat, String lon, String position, String positionDetail, String video) {
        // The last argument is always the literal "1"; callers cannot set it.
        addSubscription(CommonAclient.getApiService(context, false).editRelease(token, releaseId, content, imgs, lat, lon, position, positionDetail, video, "1"),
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
