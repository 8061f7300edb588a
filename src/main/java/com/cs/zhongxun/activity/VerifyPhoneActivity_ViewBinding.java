/*
 * Binds VerifyPhoneActivity's view fields and routes clicks on the get-code and confirm views to
 * its OnClick method, then undoes both on unbind.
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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener from the get-code view; viewComfire does the
   * same for the confirm view.
   */
  private View viewGetCode;

  private View viewComfire;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.verify_phone_titleBar = Utils.findRequiredViewAsType(source, R.id.verify_phone_titleBar, "field 'verify_phone_titleBar'", EasyTitleBar.class);
    // Looked up without a type first because the same view serves both as the typed field and as
    // the target of the click listener.
    view = Utils.findRequiredView(source, R.id.verify_get_code, "field 'verify_get_code' and method 'OnClick'");
    target.verify_get_code = Utils.castView(view, R.id.verify_get_code, "field 'verify_get_code'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable it posts after a click; it then calls OnClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The remaining fields have no click handler, so they are only found and cast.
    target.original_phone = Utils.findRequiredViewAsType(source, R.id.original_phone, "field 'original_phone'", TextView.class);
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_phone_comfire, "field 'verify_phone_comfire' and method 'OnClick'");
    target.verify_phone_comfire = Utils.castView(view, R.id.verify_phone_comfire, "field 'verify_phone_comfire'", TextView.class);
    viewComfire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verify_phone_titleBar = null;
    target.verify_get_code = null;
    target.original_phone = null;
    target.verify_code = null;
    target.verify_phone_comfire = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewComfire.setOnClickListener(null);
    viewComfire = null;
  }
}
