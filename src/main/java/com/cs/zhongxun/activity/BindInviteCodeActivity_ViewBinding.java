/*
 * Wires `BindInviteCodeActivity`'s annotated fields to views in its layout and routes taps on the
 * bind button to the activity's `OnClick`. `unbind` reverses the wiring and may run only once.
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

public class BindInviteCodeActivity_ViewBinding implements Unbinder {
  private BindInviteCodeActivity target;

  private View bindView;

  @UiThread
  public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target) {
    // Searching from the window's decor view covers the whole content the activity set with
    // `setContentView`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInviteCodeActivity_ViewBinding(final BindInviteCodeActivity target, View source) {
    this.target = target;

    target.register_titleBar = Utils.findRequiredViewAsType(source, R.id.register_titleBar, "field 'register_titleBar'", EasyTitleBar.class);
    target.register_input_invitecode = Utils.findRequiredViewAsType(source, R.id.register_input_invitecode, "field 'register_input_invitecode'", EditText.class);
    target.bind_success_coin_exp = Utils.findRequiredViewAsType(source, R.id.bind_success_coin_exp, "field 'bind_success_coin_exp'", TextView.class);
    View view;
    // A missing id makes ButterKnife throw. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'OnClick'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not send two
    // bind requests.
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
    BindInviteCodeActivity target = this.target;
    // A second call fails here because `target` was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_titleBar = null;
    target.register_input_invitecode = null;
    target.bind_success_coin_exp = null;
    target.bind = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity alive.
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
