/*
 * Connects RegisterActivity's fields to views found under a root view, and sends clicks on
 * get_code, register and return_login to the activity's OnClick. Each clickable view is also held
 * in one of three private fields, which unbind uses to remove the listeners after nulling the
 * activity's fields. return_login is looked up only for its click and is not assigned to any
 * activity field. unbind works once; a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * This and the next two fields hold the clickable views so unbind can detach their listeners.
   */
  private View view7f09018a;

  private View view7f0903d7;

  private View view7f0903fd;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.register_titleBar = Utils.findRequiredViewAsType(source, R.id.register_titleBar, "field 'register_titleBar'", EasyTitleBar.class);
    // findRequiredView fails if the id is absent, and its message names both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'OnClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view7f09018a = view;
    // The debounced listener forwards to the same OnClick used by all three views, which picks its
    // branch from the view id.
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
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.register_protocol = Utils.findRequiredViewAsType(source, R.id.register_protocol, "field 'register_protocol'", TextView.class);
    target.register_input_phone = Utils.findRequiredViewAsType(source, R.id.register_input_phone, "field 'register_input_phone'", EditText.class);
    target.register_input_code = Utils.findRequiredViewAsType(source, R.id.register_input_code, "field 'register_input_code'", EditText.class);
    target.register_input_invitecode = Utils.findRequiredViewAsType(source, R.id.register_input_invitecode, "field 'register_input_invitecode'", EditText.class);
    // This view has no field, so the lookup message names only the handler.
    view = Utils.findRequiredView(source, R.id.return_login, "method 'OnClick'");
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_titleBar = null;
    target.get_code = null;
    target.register_input_pwd = null;
    target.register_input_pwd_again = null;
    target.register = null;
    target.register_protocol = null;
    target.register_input_phone = null;
    target.register_input_code = null;
    target.register_input_invitecode = null;

    // Removing the listeners after clearing the fields releases the anonymous listeners' hold on
    // the activity.
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
  }
}
