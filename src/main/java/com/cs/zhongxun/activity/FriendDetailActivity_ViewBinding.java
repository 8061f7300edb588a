/*
 * Binds the friend-detail screen by finding each view by id in a root view and filling the
 * activity's fields. Clicks on the ID, send-message and set-remark views all go to onViewClicked,
 * which tells them apart by the view's id. Every lookup is required, so a missing id or a wrong
 * view type throws during binding. The three click views are held here so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  private View friendIdClickView;
  private View sendMessageClickView;
  private View setRemarkClickView;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.friend_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.friend_detail_titleBar, "field 'friend_detail_titleBar'", EasyTitleBar.class);
    target.friend_head = Utils.findRequiredViewAsType(source, R.id.friend_head, "field 'friend_head'", RoundedImageView.class);
    target.friend_nickname = Utils.findRequiredViewAsType(source, R.id.friend_nickname, "field 'friend_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_id, "field 'friend_id' and method 'onViewClicked'");
    target.friend_id = Utils.castView(view, R.id.friend_id, "field 'friend_id'", TextView.class);
    friendIdClickView = view;
    // Each of the three listeners debounces, dropping repeat taps in the same burst, so one quick
    // double tap opens at most one chat or sends at most one friend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friend_area = Utils.findRequiredViewAsType(source, R.id.friend_area, "field 'friend_area'", TextView.class);
    target.friend_gender = Utils.findRequiredViewAsType(source, R.id.friend_gender, "field 'friend_gender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_message, "field 'send_message' and method 'onViewClicked'");
    target.send_message = Utils.castView(view, R.id.send_message, "field 'send_message'", TextView.class);
    sendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // set_remark has no activity field: it is looked up only to attach the listener, and
    // setRemarkClickView is its only reference here.
    view = Utils.findRequiredView(source, R.id.set_remark, "method 'onViewClicked'");
    setRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friend_detail_titleBar = null;
    target.friend_head = null;
    target.friend_nickname = null;
    target.friend_id = null;
    target.friend_area = null;
    target.friend_gender = null;
    target.send_message = null;

    // friend_id and send_message are nulled in the activity above and detached here. set_remark is
    // only detached here.
    friendIdClickView.setOnClickListener(null);
    friendIdClickView = null;
    sendMessageClickView.setOnClickListener(null);
    sendMessageClickView = null;
    setRemarkClickView.setOnClickListener(null);
    setRemarkClickView = null;
  }
}
