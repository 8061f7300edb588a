/*
 * Connects SponsorRankingActivity's annotated fields to views found under a source view, and sends
 * taps on the three podium avatars to onViewClicked. Each required lookup also checks the view's
 * type. The three clickable views are kept in fields so unbind can detach their listeners. unbind
 * also clears every bound field and the target, so a second call throws.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SponsorRankingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private SponsorRankingActivity target;

  /**
   * view7f090440, view7f090164 and view7f0904a5 hold the second, first and third head views so
   * that unbind can remove their click listeners.
   */
  private View view7f090440;

  private View view7f090164;

  private View view7f0904a5;

  @UiThread
  public SponsorRankingActivity_ViewBinding(SponsorRankingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, as in
    // loadViewLayout before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SponsorRankingActivity_ViewBinding(final SponsorRankingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view is of another type, rather than leaving the field null.
    target.sponsor_ranking_titleBar = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_titleBar, "field 'sponsor_ranking_titleBar'", EasyTitleBar.class);
    target.sponsor_ranking_refresh = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_refresh, "field 'sponsor_ranking_refresh'", SmartRefreshLayout.class);
    target.sponsor_ranking = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking, "field 'sponsor_ranking'", RecyclerView.class);
    target.sponsor_ranking_view = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_view, "field 'sponsor_ranking_view'", LinearLayout.class);
    target.second_place_layout = Utils.findRequiredViewAsType(source, R.id.second_place_layout, "field 'second_place_layout'", LinearLayout.class);
    target.first_place_layout = Utils.findRequiredViewAsType(source, R.id.first_place_layout, "field 'first_place_layout'", LinearLayout.class);
    target.third_place_layout = Utils.findRequiredViewAsType(source, R.id.third_place_layout, "field 'third_place_layout'", LinearLayout.class);
    // The head is fetched as a plain View first because the same view is both stored in the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.second_place_head, "field 'second_place_head' and method 'onViewClicked'");
    target.second_place_head = Utils.castView(view, R.id.second_place_head, "field 'second_place_head'", RoundedImageView.class);
    view7f090440 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the dialog only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three heads call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_place_head, "field 'first_place_head' and method 'onViewClicked'");
    target.first_place_head = Utils.castView(view, R.id.first_place_head, "field 'first_place_head'", RoundedImageView.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_place_head, "field 'third_place_head' and method 'onViewClicked'");
    target.third_place_head = Utils.castView(view, R.id.third_place_head, "field 'third_place_head'", RoundedImageView.class);
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.third_place_name = Utils.findRequiredViewAsType(source, R.id.third_place_name, "field 'third_place_name'", TextView.class);
    target.second_place_name = Utils.findRequiredViewAsType(source, R.id.second_place_name, "field 'second_place_name'", TextView.class);
    target.first_place_name = Utils.findRequiredViewAsType(source, R.id.first_place_name, "field 'first_place_name'", TextView.class);
    target.second_place_diamond = Utils.findRequiredViewAsType(source, R.id.second_place_diamond, "field 'second_place_diamond'", TextView.class);
    target.third_place_diamond = Utils.findRequiredViewAsType(source, R.id.third_place_diamond, "field 'third_place_diamond'", TextView.class);
    target.first_place_diamond = Utils.findRequiredViewAsType(source, R.id.first_place_diamond, "field 'first_place_diamond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorRankingActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; the activity must not use them after this point.
    target.sponsor_ranking_titleBar = null;
    target.sponsor_ranking_refresh = null;
    target.sponsor_ranking = null;
    target.sponsor_ranking_view = null;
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

    // Removing the listeners ends their references to the activity, since each one captured
    // target.
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
  }
}
