/*
 * Binds ReportActivity's views. The title bar, content editor, photo list and count label are
 * found by id and stored in the activity's fields. report_type and commit are stored as well and
 * given debouncing click listeners that call onViewClicked. The two clickable views are kept here
 * so unbind can remove their listeners; unbind nulls every reference and throws if called again.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131297276;

  private View view2131296495;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.report_titleBar = Utils.findRequiredViewAsType(source, R.id.report_titleBar, "field 'report_titleBar'", EasyTitleBar.class);
    // One lookup serves both the field and the click listener; the description string names both
    // uses so a missing view gives a clear error.
    view = Utils.findRequiredView(source, R.id.report_type, "field 'report_type' and method 'onViewClicked'");
    // castView throws if the view found for report_type is not a TextView.
    target.report_type = Utils.castView(view, R.id.report_type, "field 'report_type'", TextView.class);
    view2131297276 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap on commit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_content = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'report_content'", EditText.class);
    target.report_photo = Utils.findRequiredViewAsType(source, R.id.report_photo, "field 'report_photo'", RecyclerView.class);
    target.upload_photo_count = Utils.findRequiredViewAsType(source, R.id.upload_photo_count, "field 'upload_photo_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    // commit is bound the same way as report_type: stored as a TextView field and wired to
    // onViewClicked.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296495 = view;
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
    ReportActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_titleBar = null;
    target.report_type = null;
    target.report_content = null;
    target.report_photo = null;
    target.upload_photo_count = null;
    target.commit = null;

    // Listeners are removed so the detached views no longer call into the activity.
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
