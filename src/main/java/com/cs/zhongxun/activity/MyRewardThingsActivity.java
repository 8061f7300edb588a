/*
 * Shows a paged list of the events the user has sponsored. A pull-to-refresh resets the page to 1,
 * and a load-more raises it; both ask MyRewardThingsPresenter for 10 items at a time. The
 * presenter replies through getMyRerwardThingsSuccess, where Gson parses the result into a
 * SponsorThingsBean that replaces or extends the list, or through getMyRerwardThingsFailed. Each
 * row, drawn by the inner RewardThingsAdapter, shows text plus either a video player or a
 * nine-image grid, and it opens the event's detail screen when tapped. Video playback is paused
 * and released in step with the activity lifecycle, and onResume starts a refresh each time the
 * screen comes back.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.NineImageAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.SponsorThingsBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.inter.FeedScrollListener;
import com.cs.zhongxun.presenter.MyRewardThingsPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.NetUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyRewardThingsView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 我赞助的事件
 */
public class MyRewardThingsActivity extends BaseMvpActivity<MyRewardThingsPresenter> implements MyRewardThingsView {
    /**
     * These three views are filled by ButterKnife.bind in loadViewLayout, so they are null until
     * that has run.
     */
    @BindView(R.id.reward_things_titleBar)
    EasyTitleBar reward_things_titleBar;
    @BindView(R.id.reward_things_list)
    RecyclerView reward_things_list;
    @BindView(R.id.reward_things_refresh)
    SmartRefreshLayout reward_things_refresh;

    /**
     * Created and attached in processLogic; the response callbacks feed their data into it.
     */
    RewardThingsAdapter thingsAdapter;

    /**
     * Shared by the refresh and load-more listeners and by both response callbacks: 1 means the
     * first page, which replaces the list, and anything higher appends to it.
     */
    private int page = 1;
    /**
     * Built in the constructor, so it is ready before any response callback runs.
     */
    private Gson gson;
    /**
     * The image options below are made once in processLogic and handed to every NineImageAdapter
     * the rows create.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    SponsorThingsBean sponsorThings;

    @Override
    protected MyRewardThingsPresenter createPresenter() {
        // The presenter gets this activity as its view, so it can report results back through the
        // two callbacks.
        return new MyRewardThingsPresenter(this);
    }

    public MyRewardThingsActivity() {
        gson = new Gson();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_reward_things);
        // Binding has to come after setContentView, because the lookup searches the window's
        // content.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs the OnRefreshListener set in setListener, so every return to this
        // screen, such as coming back from a detail page, reloads page 1.
        reward_things_refresh.autoRefresh();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Picks the Exo2 player manager before any row sets up a video, so the players in the list
        // use it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        thingsAdapter = new RewardThingsAdapter();
        reward_things_list.setAdapter(thingsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        reward_things_list.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {
        reward_things_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reward_things_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, whatever was loaded before.
                page = 1;
                // Page number and page size are sent as strings, with a page size of 10.
                mvpPresenter.getMySponsor(MyRewardThingsActivity.this,
                        SharedPreferencesManager.getToken(), String.valueOf(page), "10");
            }
        });

        reward_things_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request; getMyRerwardThingsFailed steps it back.
                page++;
                mvpPresenter.getMySponsor(MyRewardThingsActivity.this,
                        SharedPreferencesManager.getToken(), String.valueOf(page), "10");
            }
        });
        reward_things_list.addOnScrollListener(new FeedScrollListener(this));
    }

    @Override
    public void getMyRerwardThingsSuccess(String result) {
        // Both indicators are stopped, because this callback serves refresh and load-more alike.
        reward_things_refresh.finishLoadMore();
        reward_things_refresh.finishRefresh();
        sponsorThings = gson.fromJson(result, SponsorThingsBean.class);
        if (sponsorThings.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // A null data list leaves the adapter as it was.
            if (sponsorThings.getData() != null) {
                // On page 1 the list is replaced (true), on later pages it is appended (false);
                // for example, after two load-more calls page is 3, so the result is added to the
                // rows already shown.
                if (page == 1) {
                    CommonUtil.setListData(thingsAdapter, true, sponsorThings.getData(), 0, 20, Code.NO_DATA);
                } else {
                    CommonUtil.setListData(thingsAdapter, false, sponsorThings.getData(), 0, 20, Code.NO_DATA);
                }
            }
        } else {
            // A reply with a non-success code shows the server's message instead of changing the
            // list.
            ToastUtils.showToast(sponsorThings.getMsg());
        }
    }

    @Override
    public void getMyRerwardThingsFailed() {
        ToastUtils.showToast("获取赞助的事件失败");
        reward_things_refresh.finishLoadMore();
        reward_things_refresh.finishRefresh();
        // Undoes the increment from onLoadMore: if loading page 3 fails, page goes back to 2, so
        // the next load-more asks for 3 again. A failed refresh leaves it at 1.
        if (page > 1) page--;
    }

    /**
     * An inner (non-static) class, so convert can read the activity's shared image options;
     * mContext comes from BaseQuickAdapter.
     */
    public class RewardThingsAdapter extends BaseQuickAdapter<SponsorThingsBean.DataBean, BaseViewHolder> {

        public RewardThingsAdapter() {
            // Starts with an empty list that the response callbacks fill.
            super(R.layout.item_reward_things, new ArrayList<SponsorThingsBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final SponsorThingsBean.DataBean item) {
            RoundedImageView community_user_head;
            TextView community_user_nick,
                    reward_amount,
                    comment_time,
                    comment_content,
                    comment_title;
            NineGridView nineGridView;
            final StandardGSYVideoPlayer community_video;

            community_user_head = helper.itemView.findViewById(R.id.comment_user_head);
            community_user_nick = helper.itemView.findViewById(R.id.comment_user_nick);
            reward_amount = helper.itemView.findViewById(R.id.reward_amount);
            comment_time = helper.itemView.findViewById(R.id.comment_time);
            comment_content = helper.itemView.findViewById(R.id.comment_content);
            comment_title = helper.itemView.findViewById(R.id.comment_title);
            TextView article_location = helper.itemView.findViewById(R.id.article_location);
            nineGridView = helper.itemView.findViewById(R.id.nine_grid_view);
            community_video = helper.itemView.findViewById(R.id.community_video);

            community_user_nick.setText(item.getUsername());
            comment_time.setText(item.getAdd_times());
            comment_content.setText(item.getContent());
            comment_title.setText(item.getTitle());
            // The location is shown behind two leading spaces.
            article_location.setText("  " + item.getPosition_detail());
            ImageLoader.headWith(mContext, item.getHead_img(), community_user_head);
            // Concatenating with an empty string turns the amount into text for setText.
            reward_amount.setText(item.getGive_money() + "");

            // A null or empty image list hides both media views. If the first entry contains
            // ".mp4", the row plays that one entry as a video. Otherwise every entry is shown in
            // the nine-image grid.
            if (item.getImgs() != null) {
                final List<String> imgList = item.getImgs();

                if (!imgList.isEmpty()) {
                    String firstImg = imgList.get(0);
                    if (firstImg.contains(".mp4")) {
                        /*如果是视频*/
                        nineGridView.setVisibility(View.GONE);
                        community_video.setVisibility(View.VISIBLE);
                        community_video.getBackButton().setVisibility(View.GONE);

                        // A new thumbnail view is made on each bind and handed to the player as
                        // its cover image.
                        ImageView thumb = new ImageView(mContext);
                        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        thumb.setAdjustViewBounds(true);
                        // An entry that contains "http" is used as it is; any other entry is
                        // prefixed with CommonAclient.getHostImg().
                        if (imgList.get(0).contains("http")) {
                            community_video.setUp(imgList.get(0), true, "");
                            ImageLoader.bgWith(mContext, imgList.get(0), thumb);
                        } else {
                            community_video.setUp(CommonAclient.getHostImg() + imgList.get(0), true, "");
                            ImageLoader.bgWith(mContext, CommonAclient.getHostImg() + imgList.get(0), thumb);
                        }
                        community_video.setThumbImageView(thumb);
                        // Only the row at adapter position 0 starts playing by itself, and only on
                        // a Wi-Fi connection, by clicking the player's start button in code.
                        if (helper.getAdapterPosition() == 0) {
                            if (NetUtil.isWifiConnected(mContext)) {
                                community_video.getStartButton().performClick();
                            }
                        }
                        community_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the player in window fullscreen; onBackPressed leaves that
                                // mode through GSYVideoManager.backFromWindowFull.
                                community_video.startWindowFullscreen(mContext, true, true);
                            }
                        });

                    } else {
                        nineGridView.setVisibility(View.VISIBLE);
                        community_video.setVisibility(View.GONE);
                        nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgList));
                        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                            @Override
                            public void onImageClick(int position, View view) {
                                // Opens the image pager at the tapped index, with the row's full
                                // image list.
                                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                intent.putExtra("image_index", position);
                                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imgList);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {
                    nineGridView.setVisibility(View.GONE);
                    community_video.setVisibility(View.GONE);
                }
            } else {
                nineGridView.setVisibility(View.GONE);
                community_video.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* 进入事件详情 */
                    Intent intent = new Intent();
                    intent.setClass(mContext, ReleaseDetailActivity.class);
                    // The detail screen gets the event's lost id, as a string, under the key "id".
                    intent.putExtra("id", String.valueOf(item.getLost_id()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void onBackPressed() {
        // When a video is in window fullscreen, Back only leaves fullscreen; otherwise the
        // activity finishes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the current video whenever the activity goes into the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
