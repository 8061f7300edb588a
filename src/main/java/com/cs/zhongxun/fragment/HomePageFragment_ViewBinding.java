/*
 * Looks up the home page's header views inside the fragment's root view, stores them in a
 * HomePageFragment's fields, and routes clicks on the three button rows and the release view to
 * that fragment's single onViewClicked, which tells them apart by view id. The constructor does
 * all binding at once; unbind undoes it and may run only once per instance, after which the
 * fragment's fields are null again. Each clickable view is also kept in a field here, because
 * unbind needs it to detach the listener even where the fragment holds no field for it.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind; a null value marks this binding as already released.
   */
  private HomePageFragment target;

  private View view2131296670;

  private View view2131296673;

  private View view2131296676;

  private View view2131297250;

  /**
   * Must run on the main thread. Each findRequired call throws an IllegalStateException naming the
   * quoted field or method when the id is absent from source or the view has another class, so a
   * layout missing any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.homepage_title_icon = Utils.findRequiredViewAsType(source, R.id.homepage_title_icon, "field 'homepage_title_icon'", LinearLayout.class);
    target.homepage_btn_one_text = Utils.findRequiredViewAsType(source, R.id.homepage_btn_one_text, "field 'homepage_btn_one_text'", TextView.class);
    target.homepage_btn_one_icon = Utils.findRequiredViewAsType(source, R.id.homepage_btn_one_icon, "field 'homepage_btn_one_icon'", ImageView.class);
    target.homepage_btn_two_text = Utils.findRequiredViewAsType(source, R.id.homepage_btn_two_text, "field 'homepage_btn_two_text'", TextView.class);
    target.homepage_btn_two_icon = Utils.findRequiredViewAsType(source, R.id.homepage_btn_two_icon, "field 'homepage_btn_two_icon'", ImageView.class);
    target.homepage_btn_three_text = Utils.findRequiredViewAsType(source, R.id.homepage_btn_three_text, "field 'homepage_btn_three_text'", TextView.class);
    target.homepage_btn_three_icon = Utils.findRequiredViewAsType(source, R.id.homepage_btn_three_icon, "field 'homepage_btn_three_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homepage_btn_one, "field 'homepage_btn_one' and method 'onViewClicked'");
    target.homepage_btn_one = Utils.castView(view, R.id.homepage_btn_one, "field 'homepage_btn_one'", RelativeLayout.class);
    view2131296670 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_btn_three, "field 'homepage_btn_three' and method 'onViewClicked'");
    target.homepage_btn_three = Utils.castView(view, R.id.homepage_btn_three, "field 'homepage_btn_three'", RelativeLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_btn_two, "field 'homepage_btn_two' and method 'onViewClicked'");
    target.homepage_btn_two = Utils.castView(view, R.id.homepage_btn_two, "field 'homepage_btn_two'", RelativeLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release view gets only a listener; the fragment has no field for it, so this class's
    // field is its only reference here.
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    view2131297250 = view;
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
    // target is copied and nulled before anything is cleared, so a second call throws instead of
    // touching the views twice.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homepage_title_icon = null;
    target.homepage_btn_one_text = null;
    target.homepage_btn_one_icon = null;
    target.homepage_btn_two_text = null;
    target.homepage_btn_two_icon = null;
    target.homepage_btn_three_text = null;
    target.homepage_btn_three_icon = null;
    target.homepage_btn_one = null;
    target.homepage_btn_three = null;
    target.homepage_btn_two = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
  }
}
