/*
 * Binds MineUserInfoActivity's views and click handlers when ButterKnife.bind runs on it, and
 * releases them again in unbind. Each required view is looked up from the source root and cast to
 * its field's type. The two protocol labels, the avatar row and the copy-id button all send clicks
 * to onViewClicked. Each click view is kept here so unbind can remove its listener.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

public class MineUserInfoActivity_ViewBinding implements Unbinder {
  private MineUserInfoActivity target;

  private View registerProtocolView;

  private View privacyProtocolView;

  private View headLlView;

  private View copyIdView;

  @UiThread
  public MineUserInfoActivity_ViewBinding(MineUserInfoActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserInfoActivity_ViewBinding(final MineUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mine_info_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_info_titleBar, "field 'mine_info_titleBar'", EasyTitleBar.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", RoundedImageView.class);
    target.nick_tv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nick_tv'", EditText.class);
    target.user_mobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'user_mobile'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_protocol, "field 'register_protocol' and method 'onViewClicked'");
    target.register_protocol = Utils.castView(view, R.id.register_protocol, "field 'register_protocol'", TextView.class);
    registerProtocolView = view;
    // DebouncingOnClickListener drops a click that comes right after another bound click, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "field 'privacy_protocol' and method 'onViewClicked'");
    target.privacy_protocol = Utils.castView(view, R.id.privacy_protocol, "field 'privacy_protocol'", TextView.class);
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_ll and copy_id have no fields in the activity; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onViewClicked'");
    headLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_id, "method 'onViewClicked'");
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_info_titleBar = null;
    target.head_iv = null;
    target.nick_tv = null;
    target.user_mobile = null;
    target.user_id = null;
    target.register_protocol = null;
    target.privacy_protocol = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so it can be
    // collected after unbind.
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    headLlView.setOnClickListener(null);
    headLlView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
  }
}
