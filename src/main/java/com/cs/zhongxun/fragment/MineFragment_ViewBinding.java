/*
 * Wires MineFragment's layout to its fields and click handling. The constructor looks up eleven
 * required views by resource ID and casts them into the fragment's fields. It also attaches a
 * debouncing click listener to fourteen views, each forwarding to target.onViewClicked. The
 * clickable views are kept in the view… fields so that unbind can detach their listeners later.
 * unbind is meant to run once after the constructor: it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a reference to one view that received a click listener, so unbind
   * can reach that view again to clear its listener.
   */
  private View view2131296437;

  private View view2131296451;

  private View view2131296449;

  private View view2131296450;

  private View view2131296448;

  private View view2131296447;

  private View view2131296445;

  private View view2131296444;

  private View view2131296446;

  private View view2131296452;

  private View view2131296441;

  private View view2131296455;

  private View view2131296439;

  private View view2131296440;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is stored in its own field.
    View view;
    target.mine_head = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mine_head'", RoundedImageView.class);
    target.mine_nick = Utils.findRequiredViewAsType(source, R.id.mine_nick, "field 'mine_nick'", TextView.class);
    target.mine_id_mobile = Utils.findRequiredViewAsType(source, R.id.mine_id_mobile, "field 'mine_id_mobile'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.mine_view = Utils.findRequiredViewAsType(source, R.id.mine_view, "field 'mine_view'", LinearLayout.class);
    target.experience_value = Utils.findRequiredViewAsType(source, R.id.experience_value, "field 'experience_value'", TextView.class);
    target.active_level = Utils.findRequiredViewAsType(source, R.id.active_level, "field 'active_level'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.level_progress = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'level_progress'", ProgressBar.class);
    // bind_invite_code needs both a field and a listener, so the view is fetched untyped once and
    // then castView checks it against LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.bind_invite_code, "field 'bind_invite_code' and method 'onViewClicked'");
    target.bind_invite_code = Utils.castView(view, R.id.bind_invite_code, "field 'bind_invite_code'", LinearLayout.class);
    view2131296437 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once. The clicked view is passed as p0, so one handler
    // serves all fourteen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // kefu_phone is only a field and gets no listener; clicks in that area are taken by the
    // separate kefu_phone_view below.
    target.kefu_phone = Utils.findRequiredViewAsType(source, R.id.kefu_phone, "field 'kefu_phone'", TextView.class);
    // The remaining views are click sources only, so no fragment field is set for them, and the
    // lookup string names only the method for error reporting.
    view = Utils.findRequiredView(source, R.id.mine_info, "method 'onViewClicked'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_attention, "method 'onViewClicked'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sponsor, "method 'onViewClicked'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fans, "method 'onViewClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_release, "method 'onViewClicked'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ercode, "method 'onViewClicked'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'onViewClicked'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_detail_view, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_phone_view, "method 'onViewClicked'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback, "method 'onViewClicked'");
    view2131296440 = view;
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
    MineFragment target = this.target;
    // Guards against a repeated call: target is nulled on the next line, so calling unbind again
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to the views lets the old view hierarchy be collected
    // while the fragment object itself lives on.
    target.mine_head = null;
    target.mine_nick = null;
    target.mine_id_mobile = null;
    target.version_code = null;
    target.mine_view = null;
    target.experience_value = null;
    target.active_level = null;
    target.amount = null;
    target.level_progress = null;
    target.bind_invite_code = null;
    target.kefu_phone = null;

    // Each listener is removed before its field is nulled. The anonymous listeners capture target,
    // so leaving them on the views would keep the fragment reachable from those views.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
