/*
 * Connects the two view fields of ReleaseLostFindFragment to the views with matching ids in the
 * inflated layout. unbind later clears those fields.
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

public class ReleaseLostFindFragment_ViewBinding implements Unbinder {
  private ReleaseLostFindFragment target;

  @UiThread
  public ReleaseLostFindFragment_ViewBinding(ReleaseLostFindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either view is missing from the layout.
    target.release_list = Utils.findRequiredViewAsType(source, R.id.release_list, "field 'release_list'", RecyclerView.class);
    target.release_refresh = Utils.findRequiredViewAsType(source, R.id.release_refresh, "field 'release_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseLostFindFragment target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_list = null;
    target.release_refresh = null;
  }
}
