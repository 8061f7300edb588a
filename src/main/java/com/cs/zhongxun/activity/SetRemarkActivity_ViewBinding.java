/*
 * Connects SetRemarkActivity's title bar and input field to their layout views by id, and sets
 * both fields to null when unbind is called.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class SetRemarkActivity_ViewBinding implements Unbinder {
  private SetRemarkActivity target;

  @UiThread
  public SetRemarkActivity_ViewBinding(SetRemarkActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRemarkActivity_ViewBinding(SetRemarkActivity target, View source) {
    this.target = target;

    target.set_remark_title = Utils.findRequiredViewAsType(source, R.id.set_remark_title, "field 'set_remark_title'", EasyTitleBar.class);
    target.input_remark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'input_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRemarkActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_remark_title = null;
    target.input_remark = null;
  }
}
