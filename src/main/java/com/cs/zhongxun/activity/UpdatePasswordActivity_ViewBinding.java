/*
 * Binds UpdatePasswordActivity's views from a root view and routes clicks on the update button to
 * the activity's OnClick. The constructor looks up each required view by id and stores it in the
 * matching activity field. It keeps the clickable view in view2131297528 so that unbind can later
 * detach its listener. unbind clears those fields and can succeed only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view2131297528;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.update_password_titleBar = Utils.findRequiredViewAsType(source, R.id.update_password_titleBar, "field 'update_password_titleBar'", EasyTitleBar.class);
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.again_new_password = Utils.findRequiredViewAsType(source, R.id.again_new_password, "field 'again_new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'OnClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131297528 = view;
    // The debounced listener drops a repeat click that follows one already being handled, then
    // forwards the click to OnClick, which switches on the view id.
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
    UpdatePasswordActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_password_titleBar = null;
    target.old_password = null;
    target.new_password = null;
    target.again_new_password = null;
    target.update = null;

    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
