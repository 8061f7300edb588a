/*
 * Loads a friend's profile and adds or deletes that friend for a FriendDetailView. Each method
 * sends the caller's token and friendId in one API call. It routes the raw String reply to a
 * matching success method, or calls the matching failure method with no detail. The three requests
 * keep no shared state, so a delete can be sent while a load is still pending, and the replies
 * arrive in whatever order the network returns them.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.FriendDetailView;

/**
 * Presenter
 * <p>
 */
public class FriendDetailPresenter extends BasePresenter<FriendDetailView> {
    public FriendDetailPresenter(FriendDetailView mvpView) {
        super(mvpView);
    }

    /**
     * 获取好友信息
     */
    public void getFriendInformation(Context context, String token, String friendId) {
        addSubscription(CommonAclient.getApiService(context, false).getFriendInformation(token, friendId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getFriendDetailSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getFriendDetailFailed();
                    }
                });
    }

    /**
     * 添加好友
     */
    public void addFriend(Context context, String token, String friendId) {
        addSubscription(CommonAclient.getApiService(context, false).addFriend(token, friendId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.addFriendSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.addFriendFailed();
                    }
                });
    }

    /**
     * 删除好友
     */
    public void deleteFriend(Context context, String token, String friendId) {
        // Deletion uses the same token and friendId pair as adding. The presenter asks for no
        // confirmation, so any prompt has to happen in the view before this call.
        addSubscription(CommonAclient.getApiService(context, false).deleteFriend(token, friendId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.deleteFriendSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.deleteFriendFailed();
                    }
                });
    }
}
