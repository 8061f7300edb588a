/*
 * Connects ChatContentActivity's annotated fields and click handler to the views in a given root.
 * The constructor looks up each required view, assigns the typed fields and routes clicks on the
 * three record views to onViewClicked. It also keeps those three views so unbind can later detach
 * their listeners and null every reference.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class ChatContentActivity_ViewBinding implements Unbinder {
  private ChatContentActivity target;

  private View view7f0903cd;

  private View view7f0903ce;

  private View view7f0903cf;

  @UiThread
  public ChatContentActivity_ViewBinding(ChatContentActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatContentActivity_ViewBinding(final ChatContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_empty_tip = Utils.findRequiredViewAsType(source, R.id.search_empty_tip, "field 'search_empty_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_date, "method 'onViewClicked'");
    view7f0903cd = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_photo, "method 'onViewClicked'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_url, "method 'onViewClicked'");
    view7f0903cf = view;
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
    ChatContentActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.search_et = null;
    target.search_empty_tip = null;

    // Listeners are removed so the views no longer refer back to the activity after unbinding.
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
  }
}
