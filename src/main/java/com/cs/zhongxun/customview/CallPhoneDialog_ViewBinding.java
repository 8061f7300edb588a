/*
 * ButterKnife binding for CallPhoneDialog: it looks up the confirm, cancel and phone text views
 * under a root view and stores them in the dialog's fields, and unbind nulls them and works only
 * once.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
  private CallPhoneDialog target;

  @UiThread
  public CallPhoneDialog_ViewBinding(CallPhoneDialog target) {
    // The decor view is the root, so this must run only after the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView; the quoted string labels the
    // field in the message.
    target.call_phone_comfire = Utils.findRequiredViewAsType(source, R.id.call_phone_comfire, "field 'call_phone_comfire'", TextView.class);
    target.call_phone_cancle = Utils.findRequiredViewAsType(source, R.id.call_phone_cancle, "field 'call_phone_cancle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneDialog target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_phone_comfire = null;
    target.call_phone_cancle = null;
    target.phone = null;
  }
}
