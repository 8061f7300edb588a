package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.UserInformationView;

import rx.Observable;

/**
 * Presenter for a user's profile page, plus follow and unfollow actions on that user.
 */
public class UserInformationPresenter extends BasePresenter<UserInformationView> {

    public UserInformationPresenter(UserInformationView view) {
        super(view);
    }

    /**获取用户资料
     */
    public void getUserInformation(Context context, String token, String userId, String type, String page) {
        // type and page are passed through as strings. Which kinds of content type selects is
        // decided by the server.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getUserInformation(token, userId,type,page);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.getUserInformationSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getUserInformationFailed();
            }
        });
    }

    public void attentionOperation(Context context, String token, String userId, String type) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).attentionOperation(token, userId, type);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // The follow result goes back raw. The view must update the follow state itself
                // after parsing it.
                mvpView.attentionOperationSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.attentionOperationFailed();
            }
        });
    }

}
