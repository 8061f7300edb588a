/*
 * Handles friend requests for a NewFriendView. It loads pending applications and accepts or
 * refuses one by friendId. Each method sends a single token-authenticated request through
 * CommonAclient and maps the callback to a success and failure pair on the view. No state is kept,
 * so the view must refresh its own list after an accept or a refuse.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.NewFriendView;

public class NewFriendPresenter extends BasePresenter<NewFriendView> {
    public NewFriendPresenter(NewFriendView mvpView) {
        super(mvpView);
    }

    /**
     * Loads the pending friend requests for the logged-in user.
     */
    public void getFriendApply(Context context,String token) {
        // The raw response is passed on as it is; parsing it into list entries is left to the
        // view.
        addSubscription(CommonAclient.getApiService(context, false).getFriendApply(token), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getFriendApplySuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getFriendApplyFailed();
            }
        });
    }

    /**
     * Accepts the request from friendId; the response body goes to the view unparsed.
     */
    public void agreeFriendApply(Context context,String token,String friendId) {
        // The failure callback has no arguments, so the view cannot tell from it which friendId
        // failed.
        addSubscription(CommonAclient.getApiService(context, false).agreeFriendApply(token,friendId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.agreeFriendApplySuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.agreeFriendApplyFailed();
            }
        });
    }

    /**
     * Refuses the request from friendId; on failure only refuseFriendApplyFailed is called,
     * without details.
     */
    public void refuseFriendApply(Context context,String token,String friendId) {
        // The success callback receives only the response string, not friendId. The view must keep
        // track of which entry to remove.
        addSubscription(CommonAclient.getApiService(context, false).refuseFriendApply(token,friendId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.refuseFriendApplySuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.refuseFriendApplyFailed();
            }
        });
    }
}
