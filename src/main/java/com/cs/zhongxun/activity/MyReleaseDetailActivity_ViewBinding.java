/*
 * Binds views in MyReleaseDetailActivity's layout to the activity's fields by resource id, and
 * later clears them again. The constructor looks up each view under a root view and stores it in a
 * field of the target. It also puts debounced click listeners on five views, and all five forward
 * to target.onViewClicked. unbind() must run once, after binding: it nulls every field it filled,
 * then takes the click listeners off the five views it kept for that purpose.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.cs.zhongxun.customview.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyReleaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind() sets it to null, and that null is how a
     * second unbind() is detected.
     */
    private MyReleaseDetailActivity target;

    /**
     * This and the next four View fields keep each view that got a click listener, so that
     * unbind() can remove those listeners.
     */
    private View view7f090066;

    private View view7f090055;

    private View view7f0900b5;

    private View view7f0900e0;

    private View view7f090062;

    @UiThread
    public MyReleaseDetailActivity_ViewBinding(MyReleaseDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view; otherwise each required lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReleaseDetailActivity_ViewBinding(final MyReleaseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view by id and casts it to the given class; a missing
        // view or a wrong type throws, and the quoted text names the field in that error message.
        target.release_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.release_detail_titleBar, "field 'release_detail_titleBar'", EasyTitleBar.class);
        target.detail_refresh = Utils.findRequiredViewAsType(source, R.id.detail_refresh, "field 'detail_refresh'", SwipeRefreshLayout.class);
        target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
        target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
        target.release_time = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'release_time'", TextView.class);
        target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", RoundedImageView.class);
        target.release_title = Utils.findRequiredViewAsType(source, R.id.release_title, "field 'release_title'", TextView.class);
        target.release_content = Utils.findRequiredViewAsType(source, R.id.release_content, "field 'release_content'", TextView.class);
        target.article_location = Utils.findRequiredViewAsType(source, R.id.article_location, "field 'article_location'", TextView.class);
        target.reward_limit = Utils.findRequiredViewAsType(source, R.id.reward_limit, "field 'reward_limit'", TextView.class);
        target.reward_amount = Utils.findRequiredViewAsType(source, R.id.reward_amount, "field 'reward_amount'", TextView.class);
        target.sponsor_amount = Utils.findRequiredViewAsType(source, R.id.sponsor_amount, "field 'sponsor_amount'", TextView.class);
        target.coin_view = Utils.findRequiredViewAsType(source, R.id.coin_view, "field 'coin_view'", RelativeLayout.class);
        target.sponsor_ranking_list = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_list, "field 'sponsor_ranking_list'", RecyclerView.class);
        target.sponsor_num = Utils.findRequiredViewAsType(source, R.id.sponsor_num, "field 'sponsor_num'", TextView.class);
        target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
        // all_sponsor is both a field and a click target, so the lookup (findRequiredView) and the
        // cast (castView) happen in two steps; that lets the same View object be stored and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.all_sponsor, "field 'all_sponsor' and method 'onViewClicked'");
        target.all_sponsor = Utils.castView(view, R.id.all_sponsor, "field 'all_sponsor'", TextView.class);
        // Kept so unbind() can detach this listener later.
        view7f090066 = view;
        // The debouncing listener collapses a rapid burst of clicks, so onViewClicked is not run
        // several times for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onViewClicked, so the activity must
                // tell them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.browse_num = Utils.findRequiredViewAsType(source, R.id.browse_num, "field 'browse_num'", TextView.class);
        target.sponsor_ranking_layout = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_layout, "field 'sponsor_ranking_layout'", LinearLayout.class);
        // add_reward, cancel_release and comfire_find below follow the same pattern as
        // all_sponsor: a field plus a click listener.
        view = Utils.findRequiredView(source, R.id.add_reward, "field 'add_reward' and method 'onViewClicked'");
        target.add_reward = Utils.castView(view, R.id.add_reward, "field 'add_reward'", RelativeLayout.class);
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_release, "field 'cancel_release' and method 'onViewClicked'");
        target.cancel_release = Utils.castView(view, R.id.cancel_release, "field 'cancel_release'", RelativeLayout.class);
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfire_find, "field 'comfire_find' and method 'onViewClicked'");
        target.comfire_find = Utils.castView(view, R.id.comfire_find, "field 'comfire_find'", TextView.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.my_release_bottom_view = Utils.findRequiredViewAsType(source, R.id.my_release_bottom_view, "field 'my_release_bottom_view'", LinearLayout.class);
        target.nine_grid_view = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nine_grid_view'", NineGridView.class);
        target.release_video = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'release_video'", StandardGSYVideoPlayer.class);
        target.sponsor_ranking_view = Utils.findRequiredViewAsType(source, R.id.sponsor_ranking_view, "field 'sponsor_ranking_view'", LinearLayout.class);
        target.second_place_layout = Utils.findRequiredViewAsType(source, R.id.second_place_layout, "field 'second_place_layout'", LinearLayout.class);
        target.first_place_layout = Utils.findRequiredViewAsType(source, R.id.first_place_layout, "field 'first_place_layout'", LinearLayout.class);
        target.third_place_layout = Utils.findRequiredViewAsType(source, R.id.third_place_layout, "field 'third_place_layout'", LinearLayout.class);
        target.second_place_head = Utils.findRequiredViewAsType(source, R.id.second_place_head, "field 'second_place_head'", RoundedImageView.class);
        target.first_place_head = Utils.findRequiredViewAsType(source, R.id.first_place_head, "field 'first_place_head'", RoundedImageView.class);
        target.third_place_head = Utils.findRequiredViewAsType(source, R.id.third_place_head, "field 'third_place_head'", RoundedImageView.class);
        target.third_place_name = Utils.findRequiredViewAsType(source, R.id.third_place_name, "field 'third_place_name'", TextView.class);
        target.second_place_name = Utils.findRequiredViewAsType(source, R.id.second_place_name, "field 'second_place_name'", TextView.class);
        target.first_place_name = Utils.findRequiredViewAsType(source, R.id.first_place_name, "field 'first_place_name'", TextView.class);
        target.second_place_diamond = Utils.findRequiredViewAsType(source, R.id.second_place_diamond, "field 'second_place_diamond'", TextView.class);
        target.third_place_diamond = Utils.findRequiredViewAsType(source, R.id.third_place_diamond, "field 'third_place_diamond'", TextView.class);
        target.first_place_diamond = Utils.findRequiredViewAsType(source, R.id.first_place_diamond, "field 'first_place_diamond'", TextView.class);
        // all_comment only gets a click listener; the activity has no field for it, so nothing is
        // cast or assigned.
        view = Utils.findRequiredView(source, R.id.all_comment, "method 'onViewClicked'");
        view7f090062 = view;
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
        // Reads target into a local first, so the field can be cleared before the activity's
        // fields are nulled.
        MyReleaseDetailActivity target = this.target;
        if (target == null) {
            // A second unbind() ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views; code that reads these
        // fields after unbind() gets null.
        target.release_detail_titleBar = null;
        target.detail_refresh = null;
        target.comment_list = null;
        target.user_nick = null;
        target.release_time = null;
        target.user_head = null;
        target.release_title = null;
        target.release_content = null;
        target.article_location = null;
        target.reward_limit = null;
        target.reward_amount = null;
        target.sponsor_amount = null;
        target.coin_view = null;
        target.sponsor_ranking_list = null;
        target.sponsor_num = null;
        target.comment_num = null;
        target.all_sponsor = null;
        target.browse_num = null;
        target.sponsor_ranking_layout = null;
        target.add_reward = null;
        target.cancel_release = null;
        target.comfire_find = null;
        target.my_release_bottom_view = null;
        target.nine_grid_view = null;
        target.release_video = null;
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

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable; each view field is then nulled too.
        view7f090066.setOnClickListener(null);
        view7f090066 = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}
