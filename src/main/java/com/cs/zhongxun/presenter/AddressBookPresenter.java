/*
 * Loads the current user's address book for an AddressBookView. getAddressBook sends the token to
 * the API. The callback passes the unparsed String to getAddressBookSuccess or signals
 * getAddressBookFailed. It is built with false as its second argument, where the other presenters
 * here pass true.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.AddressBookView;

/**
 * Presenter
 */
public class AddressBookPresenter extends BasePresenter<AddressBookView> {


    public AddressBookPresenter(AddressBookView mvpView) {
        super(mvpView);
    }

    /**
     * 获取通讯录列表
     */
    public void getAddressBook(Context context,String token) {
        // This passes false to SubscriberCallBack, so no loading dialog shows.
        addSubscription(CommonAclient.getApiService(context, false).getAddressBook(token),
                new SubscriberCallBack<String>(context, false) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getAddressBookSuccess(model);
                    }

                    // onError carries no error detail, so the view only learns that the load
                    // failed.
                    @Override
                    protected void onError() {
                        mvpView.getAddressBookFailed();
                    }
                });
    }
}
