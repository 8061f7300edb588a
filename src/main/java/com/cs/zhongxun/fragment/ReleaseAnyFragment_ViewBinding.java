/*
 * Fills ReleaseAnyFragment's two view fields from the inflated layout by id, and clears them again
 * on unbind. The ButterKnife.bind call in onCreateView creates it, and onDestroyView calls unbind.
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

public class ReleaseAnyFragment_ViewBinding implements Unbinder {
  private ReleaseAnyFragment target;

  @UiThread
  public ReleaseAnyFragment_ViewBinding(ReleaseAnyFragment target, View source) {
    this.target = target;

    target.release_list = Utils.findRequiredViewAsType(source, R.id.release_list, "field 'release_list'", RecyclerView.class);
    target.release_refresh = Utils.findRequiredViewAsType(source, R.id.release_refresh, "field 'release_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAnyFragment target = this.target;
    // Nulling target makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_list = null;
    target.release_refresh = null;
  }
}
