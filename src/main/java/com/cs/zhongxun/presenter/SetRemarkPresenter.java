/*
 * Changes the remark shown for one friend. setFriendRemark sends the token, the new remark and the
 * friend id, then reports through CommonView's shared methods getRequestSuccess and
 * getRequestFailed.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

import rx.Observable;

public class SetRemarkPresenter extends BasePresenter<CommonView> {

    public SetRemarkPresenter(CommonView view) {
        super(view);
    }

    /**
     * 修改好友备注
     */
    public void setFriendRemark(Context context, String token, String remark, String friendId) {
        // friendId is the friend whose remark is being changed, next to the caller's token.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).setFriendRemark(token, remark, friendId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // CommonView's success method does not say which request it answers, so the view
                // must know that a remark change is pending.
                mvpView.getRequestSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getRequestFailed();
            }
        });
    }

}
