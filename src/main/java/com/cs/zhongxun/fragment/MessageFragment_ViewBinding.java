/*
 * Wires MessageFragment to its inflated view in ButterKnife style. The constructor looks up
 * message_view and three clickable views in source and stores them. Clicks on those views reach
 * target.onViewClicked through debouncing listeners, and unbind undoes all of it.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131296336;

  private View view2131296345;

  private View view2131296831;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout. The quoted text names the
    // field in that error.
    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_book, "method 'onViewClicked'");
    view2131296336 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_list_search, "method 'onViewClicked'");
    view2131296831 = view;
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
    MessageFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_view = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
