/*
 * Binds AnyFindFragment's views from its inflated layout: three tab labels, three tab containers,
 * three background images, a SmartRefreshLayout and a RecyclerView. The constructor looks up each
 * view by id and writes it into the fragment's fields. It also gives each of the three containers
 * a click listener that forwards to the fragment's onViewClicked. unbind may run only once; it
 * nulls every field and then removes the listeners it set.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnyFindFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AnyFindFragment target;

  /**
   * Kept so unbind can remove the click listener from the nearby_view container even after it has
   * nulled the fragment's own field.
   */
  private View view2131297179;

  private View view2131296972;

  private View view2131296274;

  @UiThread
  public AnyFindFragment_ViewBinding(final AnyFindFragment target, View source) {
    this.target = target;

    View view;
    target.nearby_text = Utils.findRequiredViewAsType(source, R.id.nearby_text, "field 'nearby_text'", TextView.class);
    target.all_text = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'all_text'", TextView.class);
    target.attention_text = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attention_text'", TextView.class);
    // The view is fetched untyped and cast afterwards because the same object is needed both as
    // the typed field and as the click target. A missing or wrongly typed view makes ButterKnife
    // throw, using the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.nearby_view, "field 'nearby_view' and method 'onViewClicked'");
    target.nearby_view = Utils.castView(view, R.id.nearby_view, "field 'nearby_view'", RelativeLayout.class);
    view2131297179 = view;
    // All three containers share onViewClicked, so the fragment must tell them apart by the id of
    // the view passed in. The debouncing listener drops a click that arrives while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_view, "field 'all_view' and method 'onViewClicked'");
    target.all_view = Utils.castView(view, R.id.all_view, "field 'all_view'", RelativeLayout.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_view, "field 'attention_view' and method 'onViewClicked'");
    target.attention_view = Utils.castView(view, R.id.attention_view, "field 'attention_view'", RelativeLayout.class);
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearby_bg = Utils.findRequiredViewAsType(source, R.id.nearby_bg, "field 'nearby_bg'", ImageView.class);
    target.all_bg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'all_bg'", ImageView.class);
    target.attention_bg = Utils.findRequiredViewAsType(source, R.id.attention_bg, "field 'attention_bg'", ImageView.class);
    target.homepage_list_refresh = Utils.findRequiredViewAsType(source, R.id.homepage_list_refresh, "field 'homepage_list_refresh'", SmartRefreshLayout.class);
    target.homepage_list = Utils.findRequiredViewAsType(source, R.id.homepage_list, "field 'homepage_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnyFindFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearby_text = null;
    target.all_text = null;
    target.attention_text = null;
    target.nearby_view = null;
    target.all_view = null;
    target.attention_view = null;
    target.nearby_bg = null;
    target.all_bg = null;
    target.attention_bg = null;
    target.homepage_list_refresh = null;
    target.homepage_list = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer keep it reachable.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
  }
}
