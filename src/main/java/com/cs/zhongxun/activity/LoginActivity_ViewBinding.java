/*
 * Connects LoginActivity's annotated view fields to views found under a root view, and sends
 * clicks on nine views to the activity's single OnClick method. The constructor does all lookups
 * and listener setup. unbind clears the same fields and listeners and may run only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so it also marks whether the bindings are still active.
   */
  private LoginActivity target;

  /**
   * Each of these nine fields holds a view given a click listener, so unbind can clear it. The
   * first six also back activity fields. The last three, wechat_login, register and jump_over,
   * only take clicks.
   */
  private View view2131296650;

  private View view2131296800;

  private View view2131296632;

  private View view2131297246;

  private View view2131296956;

  private View view2131296426;

  private View view2131297579;

  private View view2131297239;

  private View view2131296748;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so a layout mismatch fails at bind
    // time instead of on first use.
    target.input_code = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'input_code'", EditText.class);
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    // The description string names the field and method in the error message if lookup fails.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'OnClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view2131296650 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables after a click, so a
    // quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_way, "field 'login_way' and method 'OnClick'");
    target.login_way = Utils.castView(view, R.id.login_way, "field 'login_way'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'OnClick'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol, "field 'register_protocol' and method 'OnClick'");
    target.register_protocol = Utils.castView(view, R.id.register_protocol, "field 'register_protocol'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "field 'privacy_protocol' and method 'OnClick'");
    target.privacy_protocol = Utils.castView(view, R.id.privacy_protocol, "field 'privacy_protocol'", TextView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'password_layout'", LinearLayout.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'code_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tv, "field 'btn_tv' and method 'OnClick'");
    target.btn_tv = Utils.castView(view, R.id.btn_tv, "field 'btn_tv'", TextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.input_invite_code = Utils.findRequiredViewAsType(source, R.id.input_invite_code, "field 'input_invite_code'", EditText.class);
    target.login_protocol_check = Utils.findRequiredViewAsType(source, R.id.login_protocol_check, "field 'login_protocol_check'", CheckBox.class);
    // No field exists for this view; only its listener is installed.
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'OnClick'");
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'OnClick'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_over, "method 'OnClick'");
    view2131296748 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.input_code = null;
    target.input_pwd = null;
    target.phone_et = null;
    target.get_code = null;
    target.login_way = null;
    target.forget_password = null;
    target.register_protocol = null;
    target.privacy_protocol = null;
    target.password_layout = null;
    target.code_layout = null;
    target.btn_tv = null;
    target.input_invite_code = null;
    target.login_protocol_check = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
