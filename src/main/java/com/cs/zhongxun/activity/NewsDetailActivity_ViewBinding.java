/*
 * Connects NewsDetailActivity's four annotated fields to their views and later releases them. The
 * constructor resolves each id under a root view, and unbind clears the same fields and forbids a
 * second call.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // With no root given, the lookup uses the activity's decor view, so the content view has to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the label string
    // names the field in the error.
    target.news_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.news_detail_titleBar, "field 'news_detail_titleBar'", EasyTitleBar.class);
    target.article_title = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'article_title'", TextView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    target.article_content = Utils.findRequiredViewAsType(source, R.id.article_content, "field 'article_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_detail_titleBar = null;
    target.article_title = null;
    target.article_time = null;
    target.article_content = null;
  }
}
