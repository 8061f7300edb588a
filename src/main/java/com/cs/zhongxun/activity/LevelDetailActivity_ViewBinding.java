/*
 * Finds each bound view of LevelDetailActivity by id and assigns it to the matching activity
 * field, failing if a required view is absent. unbind nulls those fields and may run only once; no
 * click listeners are wired here.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class LevelDetailActivity_ViewBinding implements Unbinder {
  private LevelDetailActivity target;

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.level_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.level_detail_titleBar, "field 'level_detail_titleBar'", EasyTitleBar.class);
    target.rule_introduction = Utils.findRequiredViewAsType(source, R.id.rule_introduction, "field 'rule_introduction'", TextView.class);
    target.level_progress = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'level_progress'", ProgressBar.class);
    target.active_level = Utils.findRequiredViewAsType(source, R.id.active_level, "field 'active_level'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.experience_value = Utils.findRequiredViewAsType(source, R.id.experience_value, "field 'experience_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.level_detail_titleBar = null;
    target.rule_introduction = null;
    target.level_progress = null;
    target.active_level = null;
    target.amount = null;
    target.experience_value = null;
  }
}
