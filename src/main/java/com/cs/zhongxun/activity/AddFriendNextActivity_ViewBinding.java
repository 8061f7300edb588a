/*
 * Fills the activity's view fields by id and sends clicks on two views to its onViewClicked
 * handler, then undoes both in unbind. The two-argument constructor looks up each view in the
 * given source view and casts it to the field's type. The one-argument form uses the window's
 * decor view as that source. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run only once, because it clears target before anything else.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

public class AddFriendNextActivity_ViewBinding implements Unbinder {
  private AddFriendNextActivity target;

  /**
   * Kept only so unbind can remove the click listener from the add_friend view.
   */
  private View view7f090050;

  private View view7f090453;

  @UiThread
  public AddFriendNextActivity_ViewBinding(AddFriendNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendNextActivity_ViewBinding(final AddFriendNextActivity target, View source) {
    this.target = target;

    View view;
    target.add_friend_titleBar = Utils.findRequiredViewAsType(source, R.id.add_friend_titleBar, "field 'add_friend_titleBar'", EasyTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", RoundedImageView.class);
    target.user_nickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'user_nickname'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    // add_friend both fills a field and receives a click listener, so a plain lookup is followed
    // by a separate cast.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'onViewClicked'");
    target.add_friend = Utils.castView(view, R.id.add_friend, "field 'add_friend'", TextView.class);
    view7f090050 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the handler with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // set_remark has no field on the activity; only its click is routed, to the same handler as
    // add_friend.
    view = Utils.findRequiredView(source, R.id.set_remark, "method 'onViewClicked'");
    view7f090453 = view;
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
    AddFriendNextActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_friend_titleBar = null;
    target.user_head = null;
    target.user_nickname = null;
    target.user_id = null;
    target.add_friend = null;

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
  }
}
