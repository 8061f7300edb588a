/*
 * Connects a CancelOrderDialog to its two text views: a constructor finds each view by id under a
 * root view and stores it in the dialog's field, and unbind clears those fields again.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
    this.target = target;

    target.cancel_order_comfire = Utils.findRequiredViewAsType(source, R.id.cancel_order_comfire, "field 'cancel_order_comfire'", TextView.class);
    target.cancel_order_cancle = Utils.findRequiredViewAsType(source, R.id.cancel_order_cancle, "field 'cancel_order_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // A second unbind call lands here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_order_comfire = null;
    target.cancel_order_cancle = null;
  }
}
