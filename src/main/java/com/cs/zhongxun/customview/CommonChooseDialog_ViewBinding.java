/*
 * Binds CommonChooseDialog's four views by id and sends clicks on the complete and cancel views to
 * its onViewClicked. The constructor keeps those two clickable views so that unbind can remove
 * their listeners. unbind also nulls the dialog's fields and refuses a second call. Each lookup
 * throws if its id is missing or of the wrong type, naming the field in the message.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class CommonChooseDialog_ViewBinding implements Unbinder {
  private CommonChooseDialog target;

  private View viewComplete;

  private View viewCancle;

  @UiThread
  public CommonChooseDialog_ViewBinding(CommonChooseDialog target) {
    // The decor view holds the dialog's views only after setContentView, which is why onCreate
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonChooseDialog_ViewBinding(final CommonChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_common_choose_complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.dialog_common_choose_complete, "field 'complete'", TextView.class);
    viewComplete = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialog_choose_baoxian = Utils.findRequiredViewAsType(source, R.id.dialog_choose_baoxian, "field 'dialog_choose_baoxian'", PickerView.class);
    target.left_title = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'left_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_choose_cancle, "field 'dialog_common_choose_cancle' and method 'onViewClicked'");
    target.dialog_common_choose_cancle = Utils.castView(view, R.id.dialog_common_choose_cancle, "field 'dialog_common_choose_cancle'", TextView.class);
    viewCancle = view;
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
    CommonChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any repeat call fail at the check above.
    this.target = null;

    target.complete = null;
    target.dialog_choose_baoxian = null;
    target.left_title = null;
    target.dialog_common_choose_cancle = null;

    // Removing the listeners drops their reference to the dialog, since the anonymous classes
    // capture target.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
