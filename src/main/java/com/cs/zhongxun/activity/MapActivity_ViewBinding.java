/*
 * Butter Knife binding for MapActivity. It looks up the title bar, search box and clear icon by id
 * in the decor view or a given source view and assigns them to the activity's annotated fields.
 * The lookup fails if any of them is missing or has the wrong type; unbind nulls them and may run
 * only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.map_titleBar = Utils.findRequiredViewAsType(source, R.id.map_titleBar, "field 'map_titleBar'", EasyTitleBar.class);
    target.search_address = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'search_address'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_titleBar = null;
    target.search_address = null;
    target.clear = null;
  }
}
