/*
 * Connects AttentionThingsFragment's attention_list and attention_refresh fields to views in its
 * layout, and clears them again on unbind.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionThingsFragment_ViewBinding implements Unbinder {
  private AttentionThingsFragment target;

  @UiThread
  public AttentionThingsFragment_ViewBinding(AttentionThingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.attention_list = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attention_list'", RecyclerView.class);
    target.attention_refresh = Utils.findRequiredViewAsType(source, R.id.attention_refresh, "field 'attention_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionThingsFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attention_list = null;
    target.attention_refresh = null;
  }
}
