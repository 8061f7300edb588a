/*
 * Looks up users by keyword for an AddFriendView. search forwards token, keyword and type
 * unchanged to the API's search call. It routes the raw String reply to searchFriendSuccess, or
 * calls searchFriendFailed with no detail when the request errors.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.AddFriendView;

/**
 * Presenter
 * <p>
 */
public class AddFriendPresenter extends BasePresenter<AddFriendView> {
    public AddFriendPresenter(AddFriendView mvpView) {
        super(mvpView);
    }

    /**
     * 根据手机号查询用户
     */
    public void search(Context mContext, String token, String keyword, String type) {
        // The arguments reach the service in the order they arrive, so the caller alone decides
        // what type selects.
        addSubscription(CommonAclient.getApiService(mContext, false).search(token, keyword, type),
                new SubscriberCallBack<String>(mContext, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.searchFriendSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.searchFriendFailed();
                    }
                });
    }
}
