/*
 * Success and failure callbacks for loading the address book; success gets the raw result.
 */
package com.cs.zhongxun.view;

public interface AddressBookView {
    void getAddressBookSuccess(String result);

    void getAddressBookFailed();
}
