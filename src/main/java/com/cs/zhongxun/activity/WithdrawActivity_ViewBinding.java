/*
 * Wires WithdrawActivity's annotated fields and click handler to the inflated views, and undoes
 * that in unbind. The constructor looks up each view by id, throwing if one is missing, and
 * assigns it to the activity field. It routes taps on the withdraw and bind_wechat views to
 * onViewClicked; those two views are kept so that unbind can detach their listeners.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view2131297585;

  private View view2131296400;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so the lookup covers the whole layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.withdraw_titleBar = Utils.findRequiredViewAsType(source, R.id.withdraw_titleBar, "field 'withdraw_titleBar'", EasyTitleBar.class);
    target.input_withdraw_quantity = Utils.findRequiredViewAsType(source, R.id.input_withdraw_quantity, "field 'input_withdraw_quantity'", EditText.class);
    target.canuse_bounty_amount = Utils.findRequiredViewAsType(source, R.id.canuse_bounty_amount, "field 'canuse_bounty_amount'", TextView.class);
    target.withdraw_rate = Utils.findRequiredViewAsType(source, R.id.withdraw_rate, "field 'withdraw_rate'", TextView.class);
    // The withdraw view is both a field and a click target, so it is found once and reused for the
    // cast and the listener; DebouncingOnClickListener filters rapid repeat taps before calling
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bind_wechat_nickname = Utils.findRequiredViewAsType(source, R.id.bind_wechat_nickname, "field 'bind_wechat_nickname'", TextView.class);
    // bind_wechat only has a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.bind_wechat, "method 'onViewClicked'");
    view2131296400 = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws because target is already null; nulling the fields and listeners
    // drops the references between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_titleBar = null;
    target.input_withdraw_quantity = null;
    target.canuse_bounty_amount = null;
    target.withdraw_rate = null;
    target.withdraw = null;
    target.bind_wechat_nickname = null;

    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
