/*
 * Looks up the four views of RegisterNoticeDialog by id and assigns them to its fields, then sets
 * those fields back to null on unbind.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class RegisterNoticeDialog_ViewBinding implements Unbinder {
  private RegisterNoticeDialog target;

  @UiThread
  public RegisterNoticeDialog_ViewBinding(RegisterNoticeDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNoticeDialog_ViewBinding(RegisterNoticeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name appears in that error message.
    target.dont_argee_regsiter = Utils.findRequiredViewAsType(source, R.id.dont_argee_regsiter, "field 'dont_argee_regsiter'", TextView.class);
    target.argee_regsiter = Utils.findRequiredViewAsType(source, R.id.argee_regsiter, "field 'argee_regsiter'", TextView.class);
    target.register_notice_content = Utils.findRequiredViewAsType(source, R.id.register_notice_content, "field 'register_notice_content'", WebView.class);
    target.user_protocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'user_protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNoticeDialog target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dont_argee_regsiter = null;
    target.argee_regsiter = null;
    target.register_notice_content = null;
    target.user_protocol = null;
  }
}
