/*
 * ButterKnife binding for ReleaseFindFragment: the constructor finds the list and refresh views in
 * the inflated layout and assigns them to the fragment's fields. A missing view or one of the
 * wrong type fails at once. unbind clears those fields and may run only once.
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

public class ReleaseFindFragment_ViewBinding implements Unbinder {
  private ReleaseFindFragment target;

  @UiThread
  public ReleaseFindFragment_ViewBinding(ReleaseFindFragment target, View source) {
    this.target = target;

    target.release_list = Utils.findRequiredViewAsType(source, R.id.release_list, "field 'release_list'", RecyclerView.class);
    target.release_refresh = Utils.findRequiredViewAsType(source, R.id.release_refresh, "field 'release_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFindFragment target = this.target;
    // A second unbind throws, so each binding has to be released exactly once, which onDestroyView
    // does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which makes any later call fail the check
    // above.
    this.target = null;

    target.release_list = null;
    target.release_refresh = null;
  }
}
