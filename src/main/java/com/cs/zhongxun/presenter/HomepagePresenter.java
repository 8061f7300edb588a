package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.HomepageView;

/**
 * Presenter
 */
public class HomepagePresenter extends BasePresenter<HomepageView> {
    public HomepagePresenter(HomepageView mvpView) {
        super(mvpView);
    }


    /**
     * 获取首页列表、群组、话题列表
     */
    public void getHomepageList(Context context, String token, String pageNo, String type, String id, String longX, String latY, String keyword) {
        // Here the longitude is passed before the latitude. The overload below takes latY before
        // longX. In both, the values go to the API in the order the parameters were received.
        addSubscription(CommonAclient.getApiService(context, false).getHomepageList(token, pageNo, type, id, longX, latY, keyword),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getHomepageListSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getHomepageListFailed();
                    }
                });
    }

    /**
     * 获取首页列表、群组、话题列表
     */
    public void getHomepageList(Context context, String token, String pageNo, String type, String id, String latY, String longX, String keyword, String labelId) {
        // The parameter order differs from the overload above, and labelId is added. A caller that
        // swaps the coordinates will get wrong locations without any error.
        addSubscription(CommonAclient.getApiService(context, false).getHomepageList(token, pageNo, type, id, latY, longX, keyword, labelId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getHomepageListSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getHomepageListFailed();
                    }
                });
    }
}
