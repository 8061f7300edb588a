/*
 * ButterKnife binding for CallPhoneDialog2: it finds the two buttons and the number view under a
 * root view and writes them into the dialog's fields, and unbind clears those fields once. The
 * view with id phone goes into phone_tv.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class CallPhoneDialog2_ViewBinding implements Unbinder {
  private CallPhoneDialog2 target;

  @UiThread
  public CallPhoneDialog2_ViewBinding(CallPhoneDialog2 target) {
    // Uses the window's decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneDialog2_ViewBinding(CallPhoneDialog2 target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type; the quoted text names the field in that
    // error.
    target.call_phone_comfire = Utils.findRequiredViewAsType(source, R.id.call_phone_comfire, "field 'call_phone_comfire'", TextView.class);
    target.call_phone_cancle = Utils.findRequiredViewAsType(source, R.id.call_phone_cancle, "field 'call_phone_cancle'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneDialog2 target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_phone_comfire = null;
    target.call_phone_cancle = null;
    target.phone_tv = null;
  }
}
