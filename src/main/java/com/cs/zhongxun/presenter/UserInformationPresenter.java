/*
 * Loads another user's profile with paging, and follows or unfollows that user. Each method sends
 * one request through the API service. The raw reply string goes to a success method on
 * UserInformationView, or a failure method with no arguments is called. The two calls share no
 * state in this class.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.UserInformationView;

import rx.Observable;

public class UserInformationPresenter extends BasePresenter<UserInformationView> {

    public UserInformationPresenter(UserInformationView view) {
        super(view);
    }

    /**获取用户资料
     */
    public void getUserInformation(Context context, String token, String userId, String page, String limit) {
        // page and limit are passed through as strings.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getUserInformation(token, userId,page,limit);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // The whole reply string goes to the view unchanged, including whatever paged data
                // it holds.
                mvpView.getUserInformationSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getUserInformationFailed();
            }
        });
    }

    /**
     * This matches attentionOperation in the other presenters. type and userId are sent as given.
     */
    public void attentionOperation(Context context, String token, String type, String userId) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).attentionOperation(token, type, userId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.attentionOperationSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.attentionOperationFailed();
            }
        });
    }

}
