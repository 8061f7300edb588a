/*
 * Connects ChatDetailActivity's annotated fields and click handler to the views in a given root.
 * The constructor assigns five plain view fields, then wires four clickable views to
 * onViewClicked. One of those, add_friend, is both a field and a click target. The clickable views
 * are kept in fields so unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  private View view7f090050;

  private View view7f0900c5;

  private View view7f0900c9;

  private View view7f09023d;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // Uses the window's decor view as the root, so all bound ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    target.chat_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.chat_detail_titleBar, "field 'chat_detail_titleBar'", EasyTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", RoundedImageView.class);
    target.user_nickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'user_nickname'", TextView.class);
    target.message_disturb = Utils.findRequiredViewAsType(source, R.id.message_disturb, "field 'message_disturb'", CheckBox.class);
    target.chat_top = Utils.findRequiredViewAsType(source, R.id.chat_top, "field 'chat_top'", CheckBox.class);
    // add_friend is looked up once and then cast to TextView for the field. The same view object
    // also gets the click listener, so the field and the click handler share one lookup.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'onViewClicked'");
    target.add_friend = Utils.castView(view, R.id.add_friend, "field 'add_friend'", TextView.class);
    view7f090050 = view;
    // Each DebouncingOnClickListener drops repeat taps until the current click is handled. This
    // keeps a double tap from sending two friend requests or two setting changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_record, "method 'onViewClicked'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_top_view, "method 'onViewClicked'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_disturb_view, "method 'onViewClicked'");
    view7f09023d = view;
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
    ChatDetailActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_detail_titleBar = null;
    target.user_head = null;
    target.user_nickname = null;
    target.message_disturb = null;
    target.chat_top = null;
    target.add_friend = null;

    // Removing the listeners breaks the link from the views back to the activity. Only the four
    // clickable views need this, because the plain fields have no listeners.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
