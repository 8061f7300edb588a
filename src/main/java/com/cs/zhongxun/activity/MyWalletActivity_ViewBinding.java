/*
 * Binds MyWalletActivity's annotated fields to views found under a source view, and sends clicks
 * on the recharge and withdraw views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that source. unbind clears the four fields, removes both click
 * listeners and drops the target, so the binding can be released only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.cs.zhongxun.customview.RunningTextView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept so that unbind can remove the listener from the recharge view.
   */
  private View view2131297575;

  /**
   * Kept so that unbind can remove the listener from the withdraw view.
   */
  private View view2131297578;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, and the quoted text names the field in that error.
    target.my_wallet_titleBar = Utils.findRequiredViewAsType(source, R.id.my_wallet_titleBar, "field 'my_wallet_titleBar'", EasyTitleBar.class);
    target.wallet_record = Utils.findRequiredViewAsType(source, R.id.wallet_record, "field 'wallet_record'", RecyclerView.class);
    target.wallet_refresh = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'wallet_refresh'", SmartRefreshLayout.class);
    target.wallet_balance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'wallet_balance'", RunningTextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_recharge, "method 'onViewClicked'");
    view2131297575 = view;
    // The debouncing listener lets ButterKnife drop a rapid second click, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onViewClicked'");
    view2131297578 = view;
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
    MyWalletActivity target = this.target;
    // target is nulled before the fields, so a second call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_wallet_titleBar = null;
    target.wallet_record = null;
    target.wallet_refresh = null;
    target.wallet_balance = null;

    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
  }
}
