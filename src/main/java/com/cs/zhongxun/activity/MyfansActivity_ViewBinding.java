/*
 * Fills MyfansActivity's title bar, list and refresh-layout fields from a source view, which
 * defaults to the activity window's decor view, and clears them in unbind. No click listeners are
 * bound here; the back action is wired in the activity's setListener. unbind nulls target first,
 * so a second call throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyfansActivity_ViewBinding implements Unbinder {
  private MyfansActivity target;

  @UiThread
  public MyfansActivity_ViewBinding(MyfansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyfansActivity_ViewBinding(MyfansActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.my_fans_titleBar = Utils.findRequiredViewAsType(source, R.id.my_fans_titleBar, "field 'my_fans_titleBar'", EasyTitleBar.class);
    target.attention_list = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attention_list'", RecyclerView.class);
    target.attention_refresh = Utils.findRequiredViewAsType(source, R.id.attention_refresh, "field 'attention_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfansActivity target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_fans_titleBar = null;
    target.attention_list = null;
    target.attention_refresh = null;
  }
}
