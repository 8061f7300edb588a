/*
 * Assigns WithdrawRecordActivity's title bar, record list and refresh layout from the inflated
 * views, and clears them in unbind; no click listeners are wired here, because the activity sets
 * its own in setListener.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Searches from the window's decor view, covering the whole layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    target.my_wallet_titleBar = Utils.findRequiredViewAsType(source, R.id.my_wallet_titleBar, "field 'my_wallet_titleBar'", EasyTitleBar.class);
    target.wallet_record = Utils.findRequiredViewAsType(source, R.id.wallet_record, "field 'wallet_record'", RecyclerView.class);
    target.wallet_refresh = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'wallet_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_wallet_titleBar = null;
    target.wallet_record = null;
    target.wallet_refresh = null;
  }
}
