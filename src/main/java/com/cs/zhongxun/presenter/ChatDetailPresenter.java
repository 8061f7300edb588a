/*
 * Backs a chat detail screen for one friend: saving its chat settings, loading the friend's
 * profile and sending a friend request. Every method sends the caller's token and friendId to the
 * API. It forwards the raw String reply to a ChatDetailView success method, or calls the matching
 * failure method with nothing. The profile and add-friend requests match those in
 * FriendDetailPresenter call for call, so a change to either service signature affects both
 * presenters.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.ChatDetailView;

/**
 * Presenter
 * <p>
 */
public class ChatDetailPresenter extends BasePresenter<ChatDetailView> {
    public ChatDetailPresenter(ChatDetailView mvpView) {
        super(mvpView);
    }

    /**
     * 设置聊天列表
     */
    public void chatSetting(Context context, String token, String friendId, String topping, String nodisturb) {
        // topping (pin) and nodisturb (mute) are sent together, so a change to one also sends the
        // current value of the other.
        addSubscription(CommonAclient.getApiService(context, false).chatSetting(token, friendId, topping, nodisturb),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.chatSettingSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.chatSettingFailed();
                    }
                });
    }

    /**
     * 获取好友信息
     */
    public void getFriendInformation(Context context, String token, String friendId) {
        // Success goes to getFriendDetailSuccess, a name that differs from this method's, which
        // matters when tracing the reply into the view.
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
        // The presenter sends this request without checking whether the two users are already
        // friends; the view learns the outcome only from the reply String.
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
}
