/*
 * Runs a keyword search within a module. The raw reply goes to the view's hotSearchSuccess, and a
 * failure goes to hotSearchFailed, which takes no arguments.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.SearchVew;

import rx.Observable;

public class SearchPresenter extends BasePresenter<SearchVew> {

    public SearchPresenter(SearchVew vew) {
        super(vew);
    }

    /**
     * 搜索
     */
    public void search(Context context, String module, String keyword, String page, String limit) {
        // The arguments go to the service in the order module, keyword, limit, page. This differs
        // from this method's own order of page then limit.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).search(module, keyword, limit, page);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.hotSearchSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.hotSearchFailed();
            }
        });
    }
}
