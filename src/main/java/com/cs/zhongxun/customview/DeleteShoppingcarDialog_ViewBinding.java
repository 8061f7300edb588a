/*
 * Fills the two TextView fields of DeleteShoppingcarDialog from a view tree and clears them again
 * on unbind; ButterKnife.bind(dialog) creates it with the window's decor view as the source.
 */
package com.cs.zhongxun.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class DeleteShoppingcarDialog_ViewBinding implements Unbinder {
  private DeleteShoppingcarDialog target;

  @UiThread
  public DeleteShoppingcarDialog_ViewBinding(DeleteShoppingcarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteShoppingcarDialog_ViewBinding(DeleteShoppingcarDialog target, View source) {
    this.target = target;

    // Throws if either id is missing from the source or is not a TextView, with the quoted field
    // name in the message.
    target.delete_shoppingcar_comfire = Utils.findRequiredViewAsType(source, R.id.delete_shoppingcar_comfire, "field 'delete_shoppingcar_comfire'", TextView.class);
    target.delete_shoppingcar_cancle = Utils.findRequiredViewAsType(source, R.id.delete_shoppingcar_cancle, "field 'delete_shoppingcar_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteShoppingcarDialog target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_shoppingcar_comfire = null;
    target.delete_shoppingcar_cancle = null;
  }
}
