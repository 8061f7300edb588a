/*
 * Binds the release-editing screen's views into fields of the target activity. Clicks on the
 * address selector, the release button and, when present, the remove-video button all go to the
 * target's single onViewClicked handler, which tells them apart by the view passed in. The
 * constructor looks up each required view by id and fails if the view is missing or has another
 * type. unbind reverses this by nulling the target's fields and detaching the kept click
 * listeners. A binding is one-shot: unbind clears the target, and a second call throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EditReleaseActivity_ViewBinding implements Unbinder {
  private EditReleaseActivity target;

  /**
   * Kept so unbind can detach the click listener from the view bound to select_address.
   */
  private View view7f0901d0;

  private View view7f0901d6;

  /**
   * Stays null when the layout has no remove_video view, which is why unbind checks it.
   */
  private View view7f0901c8;

  @UiThread
  public EditReleaseActivity_ViewBinding(EditReleaseActivity target) {
    // The window's decor view is used as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReleaseActivity_ViewBinding(final EditReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.release_titleBar = Utils.findRequiredViewAsType(source, R.id.release_titleBar, "field 'release_titleBar'", EasyTitleBar.class);
    target.release_content = Utils.findRequiredViewAsType(source, R.id.release_content, "field 'release_content'", EditText.class);
    // The description string is what Butter Knife puts into its error message if the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.select_address, "field 'select_address' and method 'onViewClicked'");
    target.select_address = Utils.castView(view, R.id.select_address, "field 'select_address'", TextView.class);
    view7f0901d0 = view;
    // The debouncing listener filters rapid repeated taps so onViewClicked is not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'");
    target.release = Utils.castView(view, R.id.release, "field 'release'", TextView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.release_video_view = Utils.findRequiredViewAsType(source, R.id.release_video_view, "field 'release_video_view'", RelativeLayout.class);
    target.release_video = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'release_video'", StandardGSYVideoPlayer.class);
    target.release_upload_photo = Utils.findRequiredViewAsType(source, R.id.release_upload_photo, "field 'release_upload_photo'", RecyclerView.class);
    // remove_video is optional: a plain findViewById is used, no field is assigned, and the
    // listener is wired only if the view exists.
    view = source.findViewById(R.id.remove_video);
    if (view != null) {
      view7f0901c8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReleaseActivity target = this.target;
    // A second unbind fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_titleBar = null;
    target.release_content = null;
    target.select_address = null;
    target.release = null;
    target.release_video_view = null;
    target.release_video = null;
    target.release_upload_photo = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    // Mirrors the optional lookup in the constructor.
    if (view7f0901c8 != null) {
      view7f0901c8.setOnClickListener(null);
      view7f0901c8 = null;
    }
  }
}
