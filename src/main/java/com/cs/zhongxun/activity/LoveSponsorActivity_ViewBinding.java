/*
 * Binds LoveSponsorActivity's four view fields from its layout. Clicks on the sponsor button are
 * routed through a debouncing listener to the activity's onViewClicked. unbind nulls the fields,
 * detaches that listener, and throws if it is called a second time.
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

public class LoveSponsorActivity_ViewBinding implements Unbinder {
  private LoveSponsorActivity target;

  /**
   * Kept only so unbind can remove the click listener, which captures the activity.
   */
  private View loveSponsorView;

  @UiThread
  public LoveSponsorActivity_ViewBinding(LoveSponsorActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveSponsorActivity_ViewBinding(final LoveSponsorActivity target, View source) {
    this.target = target;

    View view;
    target.love_sponsor_titleBar = Utils.findRequiredViewAsType(source, R.id.love_sponsor_titleBar, "field 'love_sponsor_titleBar'", EasyTitleBar.class);
    target.set_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.set_sponsor_amount, "field 'set_sponsor_amount'", EditText.class);
    target.canuse_bounty_amount = Utils.findRequiredViewAsType(source, R.id.canuse_bounty_amount, "field 'canuse_bounty_amount'", TextView.class);
    // The sponsor button is both a field and a click target, so the same found view is cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.love_sponsor, "field 'love_sponsor' and method 'onViewClicked'");
    target.love_sponsor = Utils.castView(view, R.id.love_sponsor, "field 'love_sponsor'", TextView.class);
    loveSponsorView = view;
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
    LoveSponsorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.love_sponsor_titleBar = null;
    target.set_sponsor_amount = null;
    target.canuse_bounty_amount = null;
    target.love_sponsor = null;

    loveSponsorView.setOnClickListener(null);
    loveSponsorView = null;
  }
}
