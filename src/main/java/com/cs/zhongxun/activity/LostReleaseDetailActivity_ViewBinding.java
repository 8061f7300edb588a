/*
 * Connects a LostReleaseDetailActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in the activity's matching field. For six of those views it
 * also installs a debouncing click listener that forwards to the activity's onViewClicked. The
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind may run only once after construction: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.cs.zhongxun.customview.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LostReleaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private LostReleaseDetailActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   * all_comment, comment and participate_find have no field on the activity and are reachable only
   * through these.
   */
  private View userHeadView;
  private View articleLocationView;
  private View attentionStatusView;
  private View allCommentView;
  private View commentView;
  private View participateFindView;

  @UiThread
  public LostReleaseDetailActivity_ViewBinding(LostReleaseDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched. The
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostReleaseDetailActivity_ViewBinding(final LostReleaseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings appear only in the exception message when a view is missing or has
    // the wrong type.
    target.release_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.release_detail_titleBar, "field 'release_detail_titleBar'", EasyTitleBar.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
    target.detail_refresh = Utils.findRequiredViewAsType(source, R.id.detail_refresh, "field 'detail_refresh'", SwipeRefreshLayout.class);
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.release_time = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'release_time'", TextView.class);
    // user_head is both a field and a click target. It is therefore found as a plain View, cast
    // for the field, and given a listener on that same instance.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'onViewClicked'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundedImageView.class);
    userHeadView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity must tell the views apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    target.release_title = Utils.findRequiredViewAsType(source, R.id.release_title, "field 'release_title'", TextView.class);
    target.release_content = Utils.findRequiredViewAsType(source, R.id.release_content, "field 'release_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_location, "field 'article_location' and method 'onViewClicked'");
    target.article_location = Utils.castView(view, R.id.article_location, "field 'article_location'", TextView.class);
    articleLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_status, "field 'attention_status' and method 'onViewClicked'");
    target.attention_status = Utils.castView(view, R.id.attention_status, "field 'attention_status'", TextView.class);
    attentionStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.browse_num = Utils.findRequiredViewAsType(source, R.id.browse_num, "field 'browse_num'", TextView.class);
    target.release_detail_status = Utils.findRequiredViewAsType(source, R.id.release_detail_status, "field 'release_detail_status'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.nine_grid_view = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nine_grid_view'", NineGridView.class);
    target.release_video = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'release_video'", StandardGSYVideoPlayer.class);
    // These three views are bound only for their clicks and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.all_comment, "method 'onViewClicked'");
    allCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.participate_find, "method 'onViewClicked'");
    participateFindView = view;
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
    LostReleaseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that already hold null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_detail_titleBar = null;
    target.comment_list = null;
    target.detail_refresh = null;
    target.user_nick = null;
    target.release_time = null;
    target.user_head = null;
    target.release_title = null;
    target.release_content = null;
    target.article_location = null;
    target.attention_status = null;
    target.browse_num = null;
    target.release_detail_status = null;
    target.comment_num = null;
    target.nine_grid_view = null;
    target.release_video = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    articleLocationView.setOnClickListener(null);
    articleLocationView = null;
    attentionStatusView.setOnClickListener(null);
    attentionStatusView = null;
    allCommentView.setOnClickListener(null);
    allCommentView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    participateFindView.setOnClickListener(null);
    participateFindView = null;
  }
}
