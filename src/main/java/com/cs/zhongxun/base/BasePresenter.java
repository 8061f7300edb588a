/*
 * Presenter base holding a view and an RxJava 1 subscription set: addSubscription runs each
 * observable on the io scheduler with callbacks on the main thread, and detachView drops the view
 * and cancels any pending work.
 */
package com.cs.zhongxun.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {

    protected V mvpView;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
        // The composite is only cancelled when it holds something, and it is never replaced
        // afterwards, so detachView marks the end of this presenter's use.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 后台线程请求，主线程回调
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created lazily, so a presenter that never subscribes has nothing to cancel in
        // detachView.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
