/*
 * Fills the four bound fields of LoverSponsorDialog (the sponsor button, close icon, amount input
 * and available-amount text) from a view tree, and nulls them again on unbind.
 * ButterKnife.bind(dialog) builds it from the dialog's decor view, which is why the dialog binds
 * only after setContentView.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class LoverSponsorDialog_ViewBinding implements Unbinder {
  private LoverSponsorDialog target;

  @UiThread
  public LoverSponsorDialog_ViewBinding(LoverSponsorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoverSponsorDialog_ViewBinding(LoverSponsorDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted string
    // names the field in that message.
    target.love_sponsor = Utils.findRequiredViewAsType(source, R.id.love_sponsor, "field 'love_sponsor'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.set_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.set_sponsor_amount, "field 'set_sponsor_amount'", EditText.class);
    target.canuse_bounty_amount = Utils.findRequiredViewAsType(source, R.id.canuse_bounty_amount, "field 'canuse_bounty_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoverSponsorDialog target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.love_sponsor = null;
    target.close = null;
    target.set_sponsor_amount = null;
    target.canuse_bounty_amount = null;
  }
}
