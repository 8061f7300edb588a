/*
 * Looks up the password-reset screen's views in a root view, stores them in the activity's fields
 * and routes clicks on the code and submit views to the activity's OnClick; unbind reverses all of
 * it. Every lookup is required, so a missing id or a view of the wrong type throws while binding
 * instead of leaving a null field. The two click views are also kept here so unbind can detach
 * their listeners.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private ForgetPasswordActivity target;

  private View getCodeClickView;
  private View registerClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.register_titleBar = Utils.findRequiredViewAsType(source, R.id.register_titleBar, "field 'register_titleBar'", EasyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'OnClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    getCodeClickView = view;
    // A debouncing listener lets one tap through and drops repeats in the same burst. The register
    // view below uses the same target.OnClick, which receives the clicked view so it can tell the
    // two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.register_input_pwd = Utils.findRequiredViewAsType(source, R.id.register_input_pwd, "field 'register_input_pwd'", EditText.class);
    target.register_input_pwd_again = Utils.findRequiredViewAsType(source, R.id.register_input_pwd_again, "field 'register_input_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'OnClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.register_input_phone = Utils.findRequiredViewAsType(source, R.id.register_input_phone, "field 'register_input_phone'", EditText.class);
    target.register_input_code = Utils.findRequiredViewAsType(source, R.id.register_input_code, "field 'register_input_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_titleBar = null;
    target.get_code = null;
    target.register_input_pwd = null;
    target.register_input_pwd_again = null;
    target.register = null;
    target.register_input_phone = null;
    target.register_input_code = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
