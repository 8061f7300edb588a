/*
 * Finds each annotated view of UserInformationActivity in a root view, stores it in the matching
 * activity field, and clears those fields again on unbind.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserInformationActivity_ViewBinding implements Unbinder {
  private UserInformationActivity target;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view is not
    // of the stated type, so a layout that drops one of these ids fails when the activity is
    // bound.
    target.user_information_titleBar = Utils.findRequiredViewAsType(source, R.id.user_information_titleBar, "field 'user_information_titleBar'", EasyTitleBar.class);
    target.release_list = Utils.findRequiredViewAsType(source, R.id.release_list, "field 'release_list'", RecyclerView.class);
    target.user_info_refresh = Utils.findRequiredViewAsType(source, R.id.user_info_refresh, "field 'user_info_refresh'", SmartRefreshLayout.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", RoundedImageView.class);
    target.user_nickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'user_nickname'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    target.user_attention_amount = Utils.findRequiredViewAsType(source, R.id.user_attention_amount, "field 'user_attention_amount'", TextView.class);
    target.user_fans_amount = Utils.findRequiredViewAsType(source, R.id.user_fans_amount, "field 'user_fans_amount'", TextView.class);
    target.user_attention = Utils.findRequiredViewAsType(source, R.id.user_attention, "field 'user_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // A second unbind call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first; the activity's fields are then cleared through the
    // local copy so it no longer holds the views.
    this.target = null;

    target.user_information_titleBar = null;
    target.release_list = null;
    target.user_info_refresh = null;
    target.user_head = null;
    target.user_nickname = null;
    target.user_id = null;
    target.user_attention_amount = null;
    target.user_fans_amount = null;
    target.user_attention = null;
  }
}
