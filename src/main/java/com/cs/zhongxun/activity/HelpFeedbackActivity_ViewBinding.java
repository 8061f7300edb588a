/*
 * Finds each bound view of HelpFeedbackActivity by id and stores it in the matching activity
 * field. It also wires the add_photo view to onViewClicked through a debouncing click listener.
 * unbind clears those fields and that listener, and may run only once.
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

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  private View view2131296340;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.help_feedback_titleBar = Utils.findRequiredViewAsType(source, R.id.help_feedback_titleBar, "field 'help_feedback_titleBar'", EasyTitleBar.class);
    target.commit_feedback = Utils.findRequiredViewAsType(source, R.id.commit_feedback, "field 'commit_feedback'", TextView.class);
    target.help_feedback_content = Utils.findRequiredViewAsType(source, R.id.help_feedback_content, "field 'help_feedback_content'", EditText.class);
    target.help_feedback_number = Utils.findRequiredViewAsType(source, R.id.help_feedback_number, "field 'help_feedback_number'", TextView.class);
    target.input_phone_or_email = Utils.findRequiredViewAsType(source, R.id.input_phone_or_email, "field 'input_phone_or_email'", EditText.class);
    target.photo_list = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photo_list'", RecyclerView.class);
    // A missing add_photo view throws here, with the method name in the message; the view is kept
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.add_photo, "method 'onViewClicked'");
    view2131296340 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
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
    HelpFeedbackActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_feedback_titleBar = null;
    target.commit_feedback = null;
    target.help_feedback_content = null;
    target.help_feedback_number = null;
    target.input_phone_or_email = null;
    target.photo_list = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
