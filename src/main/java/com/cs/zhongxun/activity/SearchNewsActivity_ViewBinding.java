/*
 * Connects SearchNewsActivity's four view fields to the views with matching ids, and sets them
 * back to null when unbind is called.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // The one-argument form searches the activity window's decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.news_search_titleBar = Utils.findRequiredViewAsType(source, R.id.news_search_titleBar, "field 'news_search_titleBar'", EasyTitleBar.class);
    target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news, "field 'search_news'", EditText.class);
    target.search_news_list = Utils.findRequiredViewAsType(source, R.id.search_news_list, "field 'search_news_list'", RecyclerView.class);
    target.news_refresh = Utils.findRequiredViewAsType(source, R.id.news_refresh, "field 'news_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_search_titleBar = null;
    target.search_news = null;
    target.search_news_list = null;
    target.news_refresh = null;
  }
}
