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

    public void editRelease(Context context, String title, String remark, String image, String video, String coin, String area, String latX, String lonX, String labels) {
        // The final argument is always "1". Callers cannot change it, and every edit goes out with
        // that value.
        addSubscription(CommonAclient.getApiService(context, false).editRelease(title, remark, image, video, coin, area, latX, lonX, labels, "1"),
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
