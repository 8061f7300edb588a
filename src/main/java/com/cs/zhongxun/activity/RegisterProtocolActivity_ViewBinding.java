/*
 * Assigns the protocol screen's title bar and WebView from a root view onto the activity, and
 * clears them in unbind. No click listeners are set, so unbind only nulls the two fields. Calling
 * it twice throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class RegisterProtocolActivity_ViewBinding implements Unbinder {
  private RegisterProtocolActivity target;

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target, View source) {
    this.target = target;

    target.register_protocol_titleBar = Utils.findRequiredViewAsType(source, R.id.register_protocol_titleBar, "field 'register_protocol_titleBar'", EasyTitleBar.class);
    target.register_protocol = Utils.findRequiredViewAsType(source, R.id.register_protocol, "field 'register_protocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProtocolActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_protocol_titleBar = null;
    target.register_protocol = null;
  }
}
