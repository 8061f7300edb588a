/*
 * Connects ReleaseDetailActivity's detail layout to the activity. Forty-four views are looked up
 * by id and stored in its fields, and fourteen views get click listeners that all forward to the
 * activity's onViewClicked(View). The two-argument constructor does all of this in one pass over
 * the source root, and unbind() undoes it, first clearing the view fields and then detaching every
 * listener. Because every lookup is required, the source layout must contain each id named here,
 * and unbind() may run only once per binding.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.cs.zhongxun.customview.CustomRoundAngleImageView;
import com.cs.zhongxun.customview.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ReleaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and unbind() uses
   * its null state to reject a second call.
   */
  private ReleaseDetailActivity target;

  /**
   * Click-bound views kept only so unbind() can detach their listeners. Six of them (all_comment,
   * attention, love_sponsor, comment, select_photo, selected_photo_del) exist only here, because
   * the activity has no field for those views.
   */
  private View userHeadClickView;
  private View articleLocationClickView;
  private View attentionStatusClickView;
  private View participateFindClickView;
  private View allSponsorClickView;
  private View secondPlaceHeadClickView;
  private View firstPlaceHeadClickView;
  private View thirdPlaceHeadClickView;
  private View allCommentClickView;
  private View attentionClickView;
  private View loveSponsorClickView;
  private View commentClickView;
  private View selectPhotoClickView;
  private View selectedPhotoDelClickView;

  @UiThread
  public ReleaseDetailActivity_ViewBinding(ReleaseDetailActivity target) {
    // Searches the window's decor view, so this form works only after the activity's content view
    // contains the detail layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDetailActivity_ViewBinding(final ReleaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted description goes into that error message. Bind-time failure is the only signal
    // that the layout and these fields have drifted apart.
    target.release_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.release_detail_titleBar, "field 'release_detail_titleBar'", EasyTitleBar.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
    target.detail_refresh = Utils.findRequiredViewAsType(source, R.id.detail_refresh, "field 'detail_refresh'", SwipeRefreshLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", LinearLayout.class);
    target.detail_view = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detail_view'", NestedScrollView.class);
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.release_time = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'release_time'", TextView.class);
    // The clickable pattern: look the view up once as a plain View, cast it into the field's type
    // (here RoundedImageView), and keep the uncast reference for unbind.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'onViewClicked'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundedImageView.class);
    userHeadClickView = view;
    // All fourteen listeners call the same onViewClicked, so the activity tells the views apart
    // only by view id. The debouncing base class ignores a click that arrives while another
    // debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.release_title = Utils.findRequiredViewAsType(source, R.id.release_title, "field 'release_title'", TextView.class);
    target.release_content = Utils.findRequiredViewAsType(source, R.id.release_content, "field 'release_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_location, "field 'article_location' and method 'onViewClicked'");
    target.article_location = Utils.castView(view, R.id.article_location, "field 'article_location'", TextView.class);
    articleLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_status, "field 'attention_status' and method 'onViewClicked'");
    target.attention_status = Utils.castView(view, R.id.attention_status, "field 'attention_status'", TextView.class);
    attentionStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video player is bound only as a field; no click handler is attached to it here.
    target.release_video = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'release_video'", StandardGSYVideoPlayer.class);
    // participate_find is needed both as a field and as a click source, so it goes through the
    // two-step find-then-cast path instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.participate_find, "field 'participate_find' and method 'onViewClicked'");
    target.participate_find = Utils.castView(view, R.id.participate_find, "field 'participate_find'", TextView.class);
    participateFindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of display-only views: amounts, status and counters are bound as fields with no
    // listeners, so clicks on them reach no handler from this binding.
    target.reward_amount = Utils.findRequiredViewAsType(source, R.id.reward_amount, "field 'reward_amount'", TextView.class);
    target.sponsor_amount = Utils.findRequiredViewAsType(source, R.id.sponsor_amount, "field 'sponsor_amount'", TextView.class);
    target.release_detail_status = Utils.findRequiredViewAsType(source, R.id.release_detail_status, "field 'release_detail_status'", TextView.class);
    // Both the ranking RecyclerView here and comment_list above are bound only as views; nothing
    // in this binding sets their adapters or layout managers.
    target.sponsor_ranking_list = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_list, "field 'sponsor_ranking_list'", RecyclerView.class);
    target.nine_grid_view = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nine_grid_view'", NineGridView.class);
    target.comment_view = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'comment_view'", LinearLayout.class);
    target.sponsor_ranking_view = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_view, "field 'sponsor_ranking_view'", LinearLayout.class);
    target.browse_num = Utils.findRequiredViewAsType(source, R.id.browse_num, "field 'browse_num'", TextView.class);
    target.sponsor_num = Utils.findRequiredViewAsType(source, R.id.sponsor_num, "field 'sponsor_num'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_sponsor, "field 'all_sponsor' and method 'onViewClicked'");
    target.all_sponsor = Utils.castView(view, R.id.all_sponsor, "field 'all_sponsor'", TextView.class);
    allSponsorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second, first and third place views are looked up in that order, but each lookup is
    // independent. Reordering them changes nothing except which missing id is reported first.
    target.sponsor_ranking_layout = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_layout, "field 'sponsor_ranking_layout'", LinearLayout.class);
    target.second_place_layout = Utils.findRequiredViewAsType(source, R.id.second_place_layout, "field 'second_place_layout'", LinearLayout.class);
    target.first_place_layout = Utils.findRequiredViewAsType(source, R.id.first_place_layout, "field 'first_place_layout'", LinearLayout.class);
    target.third_place_layout = Utils.findRequiredViewAsType(source, R.id.third_place_layout, "field 'third_place_layout'", LinearLayout.class);
    // All three place head images are both fields and click sources. A tap on any of them lands in
    // the one shared handler, which must branch on the id.
    view = Utils.findRequiredView(source, R.id.second_place_head, "field 'second_place_head' and method 'onViewClicked'");
    target.second_place_head = Utils.castView(view, R.id.second_place_head, "field 'second_place_head'", RoundedImageView.class);
    secondPlaceHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_place_head, "field 'first_place_head' and method 'onViewClicked'");
    target.first_place_head = Utils.castView(view, R.id.first_place_head, "field 'first_place_head'", RoundedImageView.class);
    firstPlaceHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_place_head, "field 'third_place_head' and method 'onViewClicked'");
    target.third_place_head = Utils.castView(view, R.id.third_place_head, "field 'third_place_head'", RoundedImageView.class);
    thirdPlaceHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and diamond text views for the three ranking places are plain fields with no listeners.
    target.third_place_name = Utils.findRequiredViewAsType(source, R.id.third_place_name, "field 'third_place_name'", TextView.class);
    target.second_place_name = Utils.findRequiredViewAsType(source, R.id.second_place_name, "field 'second_place_name'", TextView.class);
    target.first_place_name = Utils.findRequiredViewAsType(source, R.id.first_place_name, "field 'first_place_name'", TextView.class);
    target.second_place_diamond = Utils.findRequiredViewAsType(source, R.id.second_place_diamond, "field 'second_place_diamond'", TextView.class);
    target.third_place_diamond = Utils.findRequiredViewAsType(source, R.id.third_place_diamond, "field 'third_place_diamond'", TextView.class);
    target.first_place_diamond = Utils.findRequiredViewAsType(source, R.id.first_place_diamond, "field 'first_place_diamond'", TextView.class);
    target.release_attention = Utils.findRequiredViewAsType(source, R.id.release_attention, "field 'release_attention'", TextView.class);
    // Both bottom bars are bound as fields with no listeners.
    target.bottom_default_view = Utils.findRequiredViewAsType(source, R.id.bottom_default_view, "field 'bottom_default_view'", LinearLayout.class);
    target.bottom_showkeyboard_view = Utils.findRequiredViewAsType(source, R.id.bottom_showkeyboard_view, "field 'bottom_showkeyboard_view'", LinearLayout.class);
    // write_comment is typed EditText, so a layout that swaps it for a plain TextView fails the
    // type check here.
    target.write_comment = Utils.findRequiredViewAsType(source, R.id.write_comment, "field 'write_comment'", EditText.class);
    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", FrameLayout.class);
    target.selected_photo = Utils.findRequiredViewAsType(source, R.id.selected_photo, "field 'selected_photo'", CustomRoundAngleImageView.class);
    // From here on, views are bound for clicks only: the description names just the method, and
    // each view is reachable afterwards only through its binding field.
    view = Utils.findRequiredView(source, R.id.all_comment, "method 'onViewClicked'");
    allCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'onViewClicked'");
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_sponsor, "method 'onViewClicked'");
    loveSponsorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    selectPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selected_photo_del is the last listener bound. Like the others, it is kept in a field so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.selected_photo_del, "method 'onViewClicked'");
    selectedPhotoDelClickView = view;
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
    ReleaseDetailActivity target = this.target;
    // A second unbind fails loudly here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so the view tree can be collected even if the
    // activity object is still referenced; any code reading these fields after unbind sees null.
    target.release_detail_titleBar = null;
    target.comment_list = null;
    target.detail_refresh = null;
    target.mainContent = null;
    target.detail_view = null;
    target.user_nick = null;
    target.release_time = null;
    target.user_head = null;
    target.release_title = null;
    target.release_content = null;
    target.article_location = null;
    target.attention_status = null;
    target.release_video = null;
    target.participate_find = null;
    target.reward_amount = null;
    target.sponsor_amount = null;
    target.release_detail_status = null;
    target.sponsor_ranking_list = null;
    target.nine_grid_view = null;
    target.comment_view = null;
    target.sponsor_ranking_view = null;
    target.browse_num = null;
    target.sponsor_num = null;
    target.comment_num = null;
    target.all_sponsor = null;
    target.sponsor_ranking_layout = null;
    target.second_place_layout = null;
    target.first_place_layout = null;
    target.third_place_layout = null;
    target.second_place_head = null;
    target.first_place_head = null;
    target.third_place_head = null;
    target.third_place_name = null;
    target.second_place_name = null;
    target.first_place_name = null;
    target.second_place_diamond = null;
    target.third_place_diamond = null;
    target.first_place_diamond = null;
    target.release_attention = null;
    target.bottom_default_view = null;
    target.bottom_showkeyboard_view = null;
    target.write_comment = null;
    target.photo_view = null;
    target.selected_photo = null;

    // All fourteen click views are non-null here, because the constructor either assigned every
    // one or threw before any binding existed. Detaching each listener breaks the
    // listener-to-activity reference.
    userHeadClickView.setOnClickListener(null);
    userHeadClickView = null;
    articleLocationClickView.setOnClickListener(null);
    articleLocationClickView = null;
    attentionStatusClickView.setOnClickListener(null);
    attentionStatusClickView = null;
    participateFindClickView.setOnClickListener(null);
    participateFindClickView = null;
    allSponsorClickView.setOnClickListener(null);
    allSponsorClickView = null;
    secondPlaceHeadClickView.setOnClickListener(null);
    secondPlaceHeadClickView = null;
    firstPlaceHeadClickView.setOnClickListener(null);
    firstPlaceHeadClickView = null;
    thirdPlaceHeadClickView.setOnClickListener(null);
    thirdPlaceHeadClickView = null;
    allCommentClickView.setOnClickListener(null);
    allCommentClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    loveSponsorClickView.setOnClickListener(null);
    loveSponsorClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    selectPhotoClickView.setOnClickListener(null);
    selectPhotoClickView = null;
    selectedPhotoDelClickView.setOnClickListener(null);
    selectedPhotoDelClickView = null;
  }
}
