/*
 * Binds ReleaseNoticeActivity to its layout. It looks up the title bar and the notice text view
 * and stores them in the activity's fields. Clicks on the already_read view go to the activity's
 * onViewClicked through a debouncing listener. unbind clears all of this and can run only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class ReleaseNoticeActivity_ViewBinding implements Unbinder {
  private ReleaseNoticeActivity target;

  private View view2131296362;

  @UiThread
  public ReleaseNoticeActivity_ViewBinding(ReleaseNoticeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNoticeActivity_ViewBinding(final ReleaseNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // that drops these views fails here at bind time.
    target.release_notice_titleBar = Utils.findRequiredViewAsType(source, R.id.release_notice_titleBar, "field 'release_notice_titleBar'", EasyTitleBar.class);
    target.notice_content = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'notice_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.already_read, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    view2131296362 = view;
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
    ReleaseNoticeActivity target = this.target;
    // The first unbind sets target to null, so a second call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_notice_titleBar = null;
    target.notice_content = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
