/*
 * Binds the views of ComplaintActivity into its fields and routes clicks on the report-type view
 * and the commit button to its onViewClicked. unbind undoes all of it. The binding keeps the
 * target and both clickable views so it can later clear the fields and remove the listeners, and
 * unbind may run only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View view7f0901e4;

  private View view7f09009b;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which covers the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // of the wrong type, so a layout change fails here at bind time.
    target.report_titleBar = Utils.findRequiredViewAsType(source, R.id.report_titleBar, "field 'report_titleBar'", EasyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.report_type, "field 'report_type' and method 'onViewClicked'");
    target.report_type = Utils.castView(view, R.id.report_type, "field 'report_type'", TextView.class);
    // Kept so unbind can remove this listener later.
    view7f0901e4 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_content = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'report_content'", EditText.class);
    target.report_photo = Utils.findRequiredViewAsType(source, R.id.report_photo, "field 'report_photo'", RecyclerView.class);
    target.upload_photo_count = Utils.findRequiredViewAsType(source, R.id.upload_photo_count, "field 'upload_photo_count'", TextView.class);
    target.complaint_content = Utils.findRequiredViewAsType(source, R.id.complaint_content, "field 'complaint_content'", TextView.class);
    target.complaint_username = Utils.findRequiredViewAsType(source, R.id.complaint_username, "field 'complaint_username'", TextView.class);
    target.complaint_content_view = Utils.findRequiredViewAsType(source, R.id.complaint_content_view, "field 'complaint_content_view'", LinearLayout.class);
    target.complaint_user_view = Utils.findRequiredViewAsType(source, R.id.complaint_user_view, "field 'complaint_user_view'", LinearLayout.class);
    target.complaint_user_head = Utils.findRequiredViewAsType(source, R.id.complaint_user_head, "field 'complaint_user_head'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    // Kept for the same reason as the report-type view, so unbind can detach the commit listener.
    view7f09009b = view;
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
    ComplaintActivity target = this.target;
    // A second unbind call finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released along with the binding.
    target.report_titleBar = null;
    target.report_type = null;
    target.report_content = null;
    target.report_photo = null;
    target.upload_photo_count = null;
    target.complaint_content = null;
    target.complaint_username = null;
    target.complaint_content_view = null;
    target.complaint_user_view = null;
    target.complaint_user_head = null;
    target.commit = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // cleared.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
