/*
 * Binds the recharge screen's views from a root view onto the activity's fields, and sends clicks
 * on the wechat_pay view to the activity's onViewClicked. The constructor looks up each view by id
 * and assigns it. It keeps only the clickable view in its own field, so unbind can remove that
 * listener later. unbind clears every assigned field and that listener, and a second call throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null here means the bindings are already cleared.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f09052c;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.recharge_titleBar = Utils.findRequiredViewAsType(source, R.id.recharge_titleBar, "field 'recharge_titleBar'", EasyTitleBar.class);
    target.recharge_list = Utils.findRequiredViewAsType(source, R.id.recharge_list, "field 'recharge_list'", RecyclerView.class);
    target.recharge_rate = Utils.findRequiredViewAsType(source, R.id.recharge_rate, "field 'recharge_rate'", TextView.class);
    // The message names both the field and the handler, so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechat_pay' and method 'onViewClicked'");
    target.wechat_pay = Utils.castView(view, R.id.wechat_pay, "field 'wechat_pay'", TextView.class);
    view7f09052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", TextView.class);
    target.recharge_other_quantity = Utils.findRequiredViewAsType(source, R.id.recharge_other_quantity, "field 'recharge_other_quantity'", LinearLayout.class);
    target.input_recharge_quantity = Utils.findRequiredViewAsType(source, R.id.input_recharge_quantity, "field 'input_recharge_quantity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the fields can still be cleared
    // after the guard marks this binder as used.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_titleBar = null;
    target.recharge_list = null;
    target.recharge_rate = null;
    target.wechat_pay = null;
    target.recharge_money = null;
    target.recharge_other_quantity = null;
    target.input_recharge_quantity = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
  }
}
