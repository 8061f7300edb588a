/*
 * Binds the views of ReleaseActivity's layout to the activity's fields and wires six clickable
 * views to its single onViewClicked(View) handler. The constructor looks each view up by id inside
 * the given root, casts it to the field's type and installs a debouncing click listener. unbind()
 * later reverses all of it. The binding must be built after the activity's content view is set,
 * and unbind() may be called only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private ReleaseActivity target;

  /**
   * Each clicked view is held here apart from the target's fields, because bounty_release and
   * remove_video have no field on the target, and unbind() still needs them to remove their
   * listeners.
   */
  private View selectRewardClickView;
  private View selectAddressClickView;
  private View releaseClickView;
  private View loveReleaseClickView;
  private View bountyReleaseClickView;
  private View removeVideoClickView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // current view hierarchy; if this runs before setContentView, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // description appears in that error. A layout change that drops or retypes one of these ids
    // therefore fails here, at bind time, instead of leaving a null field.
    target.release_titleBar = Utils.findRequiredViewAsType(source, R.id.release_titleBar, "field 'release_titleBar'", EasyTitleBar.class);
    target.release_title = Utils.findRequiredViewAsType(source, R.id.release_title, "field 'release_title'", EditText.class);
    target.release_content = Utils.findRequiredViewAsType(source, R.id.release_content, "field 'release_content'", EditText.class);
    target.release_upload_photo = Utils.findRequiredViewAsType(source, R.id.release_upload_photo, "field 'release_upload_photo'", RecyclerView.class);
    // A clickable view is found once as a plain View, then cast into the field's declared type and
    // also kept in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.select_reward, "field 'select_reward' and method 'onViewClicked'");
    target.select_reward = Utils.castView(view, R.id.select_reward, "field 'select_reward'", TextView.class);
    selectRewardClickView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id.
    // The debouncing base class drops a click that arrives while another such click is still being
    // handled, and that state is shared by all DebouncingOnClickListener instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "field 'select_address' and method 'onViewClicked'");
    target.select_address = Utils.castView(view, R.id.select_address, "field 'select_address'", TextView.class);
    selectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_release_view = Utils.findRequiredViewAsType(source, R.id.bottom_release_view, "field 'bottom_release_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'");
    target.release = Utils.castView(view, R.id.release, "field 'release'", TextView.class);
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.release_video_view = Utils.findRequiredViewAsType(source, R.id.release_video_view, "field 'release_video_view'", RelativeLayout.class);
    target.release_video = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'release_video'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.love_release, "field 'love_release' and method 'onViewClicked'");
    target.love_release = Utils.castView(view, R.id.love_release, "field 'love_release'", RelativeLayout.class);
    loveReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.select_reward_view = Utils.findRequiredViewAsType(source, R.id.select_reward_view, "field 'select_reward_view'", LinearLayout.class);
    // Bound for clicks only: the target has no field for this view, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.bounty_release, "method 'onViewClicked'");
    bountyReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_video, "method 'onViewClicked'");
    removeVideoClickView = view;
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
    ReleaseActivity target = this.target;
    // target is nulled right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; code that
    // reads these fields after unbind gets null.
    target.release_titleBar = null;
    target.release_title = null;
    target.release_content = null;
    target.release_upload_photo = null;
    target.select_reward = null;
    target.select_address = null;
    target.bottom_release_view = null;
    target.release = null;
    target.release_video_view = null;
    target.release_video = null;
    target.love_release = null;
    target.select_reward_view = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    selectRewardClickView.setOnClickListener(null);
    selectRewardClickView = null;
    selectAddressClickView.setOnClickListener(null);
    selectAddressClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
    loveReleaseClickView.setOnClickListener(null);
    loveReleaseClickView = null;
    bountyReleaseClickView.setOnClickListener(null);
    bountyReleaseClickView = null;
    removeVideoClickView.setOnClickListener(null);
    removeVideoClickView = null;
  }
}
