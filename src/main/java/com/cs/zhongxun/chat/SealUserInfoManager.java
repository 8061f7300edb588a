/*
 * Loads the friend list through AddressBookPresenter and, as its view callback, fills the RongIM
 * user info cache with one entry per friend. getAllUserInfo starts the request with the stored
 * token. The presenter then passes the raw JSON to getAddressBookSuccess, which writes entries
 * only when the code matches the success code and data is present. A failed request leaves the
 * cache unchanged.
 */
package com.cs.zhongxun.chat;

import android.net.Uri;

import com.cs.zhongxun.base.BaseApplication;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.AddressBookBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.AddressBookPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.view.AddressBookView;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 融云连接成功后取好友列表，把好友的名字（备注优先）和头像放入融云用户信息缓存
 */
public class SealUserInfoManager implements AddressBookView {

    private static SealUserInfoManager instance;
    /**
     * Built with the singleton, so the presenter reports back to this one instance.
     */
    private final AddressBookPresenter presenter = new AddressBookPresenter(this);

    public static SealUserInfoManager getInstance() {
        if (instance == null) {
            instance = new SealUserInfoManager();
        }
        return instance;
    }

    public void getAllUserInfo() {
        presenter.getAddressBook(BaseApplication.getContext(), SharedPreferencesManager.getToken());
    }

    @Override
    public void getAddressBookSuccess(String result) {
        AddressBookBean addressBook = new Gson().fromJson(result, AddressBookBean.class);
        if (addressBook.getCode() != Code.RESPONSE_SUCCESS_CODE || addressBook.getData() == null) {
            return;
        }
        for (AddressBookBean.DataBean friend : addressBook.getData()) {
            // The remark name is used unless it is null or empty; for example, remark "" with
            // username "abc" yields "abc".
            String name = friend.getRemark_name() != null && !friend.getRemark_name().equals("") ? friend.getRemark_name() : friend.getUsername();
            String head = friend.getHead_img();
            // A path without "http" is taken as relative and gets the image host prefixed; full
            // URLs pass through.
            if (head != null && !head.contains("http")) {
                head = CommonAclient.getHostImg() + head;
            }
            // The numeric id becomes a string; a null head gives a null portrait instead of
            // parsing null.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getId() + "", name, head == null ? null : Uri.parse(head)));
        }
    }

    @Override
    public void getAddressBookFailed() {
    }
}
