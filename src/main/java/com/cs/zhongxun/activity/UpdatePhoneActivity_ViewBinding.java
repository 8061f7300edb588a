/*
 * Binds UpdatePhoneActivity's views and wires the get-code button and the update button to the
 * activity's single OnClick, which branches on the clicked view's id. Each required view is looked
 * up by id in the given root and stored in the matching activity field. The two clickable views
 * are also kept in view2131297533 and view2131297528 so that unbind can detach their listeners.
 * unbind nulls the target first, clears every field and removes both listeners; a second call
 * throws.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View view2131297533;

  private View view2131297528;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.update_phone_titleBar = Utils.findRequiredViewAsType(source, R.id.update_phone_titleBar, "field 'update_phone_titleBar'", EasyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.update_phone_get_code, "field 'update_phone_get_code' and method 'OnClick'");
    target.update_phone_get_code = Utils.castView(view, R.id.update_phone_get_code, "field 'update_phone_get_code'", TextView.class);
    view2131297533 = view;
    // The debounce state is shared by all DebouncingOnClickListener instances, so a tap on the
    // other button that arrives right after a handled click is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.update_phone = Utils.findRequiredViewAsType(source, R.id.update_phone, "field 'update_phone'", EditText.class);
    target.update_phone_code = Utils.findRequiredViewAsType(source, R.id.update_phone_code, "field 'update_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'OnClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131297528 = view;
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
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_phone_titleBar = null;
    target.update_phone_get_code = null;
    target.update_phone = null;
    target.update_phone_code = null;
    target.update = null;

    // The listeners are removed through the views kept in this object, because the activity's
    // fields were already nulled above.
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
