/*
 * Connects NewFriendActivity's four annotated fields to their views in the layout, then releases
 * them. The constructor looks each view up by id under the given root, and unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // With no root given, the lookup searches the activity's whole decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not of the given
    // type, and the label string names the field in that error.
    target.nearly_three_days_tv = Utils.findRequiredViewAsType(source, R.id.nearly_three_days_tv, "field 'nearly_three_days_tv'", TextView.class);
    target.three_day_before_tv = Utils.findRequiredViewAsType(source, R.id.three_day_before_tv, "field 'three_day_before_tv'", TextView.class);
    target.add_friend_scroll = Utils.findRequiredViewAsType(source, R.id.add_friend_scroll, "field 'add_friend_scroll'", NestedScrollView.class);
    target.add_friend_refresh = Utils.findRequiredViewAsType(source, R.id.add_friend_refresh, "field 'add_friend_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearly_three_days_tv = null;
    target.three_day_before_tv = null;
    target.add_friend_scroll = null;
    target.add_friend_refresh = null;
  }
}
