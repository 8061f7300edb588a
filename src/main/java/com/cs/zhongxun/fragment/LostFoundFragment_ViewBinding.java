/*
 * Binds the lost-and-found fragment's tab labels, tab backgrounds, tab rows, refresh layout and
 * list from a root view into LostFoundFragment's fields, and sends clicks on the three tab rows to
 * its onViewClicked, which switches on the view id. The constructor binds everything at once;
 * unbind clears the fields and listeners and may be called only once per instance.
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

public class LostFoundFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LostFoundFragment target;

  /**
   * The clickable rows are held here as well so unbind can detach their listeners.
   */
  private View view2131296869;

  private View view2131296360;

  private View view2131296382;

  /**
   * Main thread only. Any id missing from source, or bound to a view of another class, makes the
   * lookup throw an IllegalStateException whose message quotes the field, so a layout lacking the
   * refresh layout or list fails here.
   */
  @UiThread
  public LostFoundFragment_ViewBinding(final LostFoundFragment target, View source) {
    this.target = target;

    View view;
    target.nearby_text = Utils.findRequiredViewAsType(source, R.id.nearby_text, "field 'nearby_text'", TextView.class);
    target.all_text = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'all_text'", TextView.class);
    target.attention_text = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attention_text'", TextView.class);
    target.nearby_bg = Utils.findRequiredViewAsType(source, R.id.nearby_bg, "field 'nearby_bg'", ImageView.class);
    target.all_bg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'all_bg'", ImageView.class);
    target.attention_bg = Utils.findRequiredViewAsType(source, R.id.attention_bg, "field 'attention_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nearby_view, "field 'nearby_view' and method 'onViewClicked'");
    target.nearby_view = Utils.castView(view, R.id.nearby_view, "field 'nearby_view'", RelativeLayout.class);
    view2131296869 = view;
    // Debounced: a click arriving before the main thread has re-enabled clicks after the last one
    // is ignored, so a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_view, "field 'all_view' and method 'onViewClicked'");
    target.all_view = Utils.castView(view, R.id.all_view, "field 'all_view'", RelativeLayout.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attention row is bound and clickable even though the fragment hides it in bindViews.
    view = Utils.findRequiredView(source, R.id.attention_view, "field 'attention_view' and method 'onViewClicked'");
    target.attention_view = Utils.castView(view, R.id.attention_view, "field 'attention_view'", RelativeLayout.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homepage_list_refresh = Utils.findRequiredViewAsType(source, R.id.homepage_list_refresh, "field 'homepage_list_refresh'", SmartRefreshLayout.class);
    target.homepage_list = Utils.findRequiredViewAsType(source, R.id.homepage_list, "field 'homepage_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and nulled before the fields are cleared, so a second call throws instead
    // of clearing twice.
    LostFoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearby_text = null;
    target.all_text = null;
    target.attention_text = null;
    target.nearby_bg = null;
    target.all_bg = null;
    target.attention_bg = null;
    target.nearby_view = null;
    target.all_view = null;
    target.attention_view = null;
    target.homepage_list_refresh = null;
    target.homepage_list = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the rows no
    // longer keep the fragment reachable.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
