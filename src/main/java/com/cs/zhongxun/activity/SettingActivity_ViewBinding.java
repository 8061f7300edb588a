/*
 * Connects SettingActivity's four view fields to their views by id, and routes clicks on six views
 * to onViewClicked. The clickable views are kept in fields so unbind can detach their listeners
 * and clear the activity's view fields.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Click sources are kept only so unbind can remove their listeners.
   */
  private View accountSecurityClick;
  private View signOutClick;
  private View privacyProtocolClick;
  private View userProtocolClick;
  private View clearCacheClick;
  private View personalInfoClick;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.setting_titleBar = Utils.findRequiredViewAsType(source, R.id.setting_titleBar, "field 'setting_titleBar'", EasyTitleBar.class);
    target.cache_data = Utils.findRequiredViewAsType(source, R.id.cache_data, "field 'cache_data'", TextView.class);
    // account_security is both a field and a click target. It is looked up once, cast for the
    // field, and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.account_security, "field 'account_security' and method 'onViewClicked'");
    target.account_security = Utils.castView(view, R.id.account_security, "field 'account_security'", LinearLayout.class);
    accountSecurityClick = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished processing on the main thread, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider is looked up as a plain View because the field's type is View.
    target.account_security_line = Utils.findRequiredView(source, R.id.account_security_line, "field 'account_security_line'");
    // The sign-out row and the remaining rows are click targets only, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'onViewClicked'");
    signOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol_view, "method 'onViewClicked'");
    privacyProtocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol_view, "method 'onViewClicked'");
    userProtocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
    clearCacheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info, "method 'onViewClicked'");
    personalInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_titleBar = null;
    target.cache_data = null;
    target.account_security = null;
    target.account_security_line = null;

    // Removing each listener drops the anonymous listener objects that reference the activity.
    // Each stored view field is then set to null.
    accountSecurityClick.setOnClickListener(null);
    accountSecurityClick = null;
    signOutClick.setOnClickListener(null);
    signOutClick = null;
    privacyProtocolClick.setOnClickListener(null);
    privacyProtocolClick = null;
    userProtocolClick.setOnClickListener(null);
    userProtocolClick = null;
    clearCacheClick.setOnClickListener(null);
    clearCacheClick = null;
    personalInfoClick.setOnClickListener(null);
    personalInfoClick = null;
  }
}
