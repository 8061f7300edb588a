/*
 * Connects NewsFragment's views. The constructor fills four required view fields and gives
 * location_info and click_search debouncing click listeners that forward to onViewClicked. unbind
 * may run only once; it nulls those fields and removes both listeners.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Both view fields keep the clicked views reachable so that unbind can clear their listeners.
   */
  private View view2131296388;

  private View view2131296376;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.news_refresh = Utils.findRequiredViewAsType(source, R.id.news_refresh, "field 'news_refresh'", SmartRefreshLayout.class);
    target.news_view = Utils.findRequiredViewAsType(source, R.id.news_view, "field 'news_view'", LinearLayout.class);
    target.news_list = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'news_list'", RecyclerView.class);
    // location_info is both a field and a click source, so it is fetched once, type-checked as a
    // TextView by castView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.location_info, "field 'location_info' and method 'onViewClicked'");
    target.location_info = Utils.castView(view, R.id.location_info, "field 'location_info'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_search, "method 'onViewClicked'");
    view2131296376 = view;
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
    NewsFragment target = this.target;
    // target doubles as the bound flag: unbind nulls it on the next line, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_refresh = null;
    target.news_view = null;
    target.news_list = null;
    target.location_info = null;

    // Removing the listeners, which capture target, keeps the views from holding on to the
    // fragment.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
