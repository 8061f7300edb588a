/*
 * Shows the detail page of one of the user's own posts, loaded by id through the presenter, and
 * lets the owner edit it, add reward money, cancel it, or confirm it found or done. The id, flag
 * and state extras read at layout time decide which controls appear. Each resume, pull-to-refresh,
 * bounty success or dialog refresh calls getReleaseDetail again; getReleaseDetailSuccess parses
 * the JSON with Gson into releaseDetail, and setViewData spreads it over the bound views. The
 * media area holds either one video, set up once per activity, or a nine-image grid. Callbacks for
 * cancel, bounty, confirm and comment likes parse a CommentResult and either toast its message or
 * update the screen; a successful cancel or confirm closes the activity.
 */
package com.cs.zhongxun.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.CommentListAdapter;
import com.cs.zhongxun.adapter.NineImageAdapter;
import com.cs.zhongxun.adapter.SponsorRankingAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.AddBountyDialog;
import com.cs.zhongxun.customview.ComfireFindDialog;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.customview.UserInformationDialog;
import com.cs.zhongxun.inter.CommentZanListener;
import com.cs.zhongxun.inter.OnBountyComfireListener;
import com.cs.zhongxun.inter.OnComfireFindListener;
import com.cs.zhongxun.presenter.MyReleaseDetailPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.NetUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyReleaseDetailView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Implements the dialog, adapter and refresh listener interfaces itself, so the dialogs built here
 * and both adapters call straight back into this activity.
 */
public class MyReleaseDetailActivity extends BaseMvpActivity<MyReleaseDetailPresenter> implements MyReleaseDetailView,
        OnBountyComfireListener, OnComfireFindListener,CommentZanListener, UserInformationDialog.OnAttentionListener,
        CustomDialog.OnImgDeleteListener, CustomDialog.RefreshDetailDataListener,
        BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.release_detail_titleBar)
    EasyTitleBar release_detail_titleBar;
    @BindView(R.id.user_head)
    RoundedImageView user_head;
    @BindView(R.id.user_nick)
    TextView user_nick;
    @BindView(R.id.release_time)
    TextView release_time;
    @BindView(R.id.release_title)
    TextView release_title;
    @BindView(R.id.release_content)
    TextView release_content;
    @BindView(R.id.reward_amount)
    TextView reward_amount;
    @BindView(R.id.sponsor_amount)
    TextView sponsor_amount;
    @BindView(R.id.reward_limit)
    TextView reward_limit;
    @BindView(R.id.browse_num)
    TextView browse_num;
    @BindView(R.id.all_sponsor)
    TextView all_sponsor;
    @BindView(R.id.add_reward)
    RelativeLayout add_reward;
    @BindView(R.id.coin_view)
    RelativeLayout coin_view;
    @BindView(R.id.cancel_release)
    RelativeLayout cancel_release;
    @BindView(R.id.comfire_find)
    TextView comfire_find;
    @BindView(R.id.article_location)
    TextView article_location;
    @BindView(R.id.detail_refresh)
    SwipeRefreshLayout detail_refresh;
    @BindView(R.id.sponsor_ranking_list)
    RecyclerView sponsor_ranking_list;
    @BindView(R.id.comment_list)
    RecyclerView comment_list;
    @BindView(R.id.release_video)
    StandardGSYVideoPlayer release_video;
    @BindView(R.id.nine_grid_view)
    NineGridView nine_grid_view;
    @BindView(R.id.my_release_bottom_view)
    LinearLayout my_release_bottom_view;
    @BindView(R.id.sponsor_ranking_view)
    LinearLayout sponsor_ranking_view;
    @BindView(R.id.sponsor_ranking_layout)
    LinearLayout sponsor_ranking_layout;
    @BindView(R.id.first_place_layout)
    LinearLayout first_place_layout;
    @BindView(R.id.second_place_layout)
    LinearLayout second_place_layout;
    @BindView(R.id.third_place_layout)
    LinearLayout third_place_layout;
    @BindView(R.id.sponsor_num)
    TextView sponsor_num;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.first_place_head)
    RoundedImageView first_place_head;
    @BindView(R.id.second_place_head)
    RoundedImageView second_place_head;
    @BindView(R.id.third_place_head)
    RoundedImageView third_place_head;
    @BindView(R.id.first_place_name)
    TextView first_place_name;
    @BindView(R.id.second_place_name)
    TextView second_place_name;
    @BindView(R.id.third_place_name)
    TextView third_place_name;
    @BindView(R.id.first_place_diamond)
    TextView first_place_diamond;
    @BindView(R.id.second_place_diamond)
    TextView second_place_diamond;
    @BindView(R.id.third_place_diamond)
    TextView third_place_diamond;
    /**
     * Title-bar button labelled 编辑, built in code in bindViews; it opens EditReleaseActivity with
     * the flag and the last loaded releaseDetail.
     */
    TextView rightView;
    ImmersionBar immersionBar;
    /**
     * Shared Intent reused by the all-comments click; each click sets its class and extras again,
     * overwriting earlier values under the same keys.
     */
    Intent intent = new Intent();
    UserInformationDialog informationDialog;
    /**
     * Post id from the launching Intent; it is sent with every presenter request made here.
     */
    private String id;
    /**
     * Flag extra; the value "1" switches the page to the layout without bounty views and to the
     * 确认完成 wording.
     */
    private String flag;
    /**
     * The presenter gets this activity as its view, so its results come back to the Success and
     * Failed methods below.
     */
    @Override
    protected MyReleaseDetailPresenter createPresenter() {
        return new MyReleaseDetailPresenter(this);
    }

    /**
     * State extra, 0 when absent; only 0 shows the edit button and the bottom action bar.
     */
    private int state;
    CustomDialog mCustomDialog;
    private RequestOptions mRequestOptions;

    private DrawableTransitionOptions mDrawableTransitionOptions;
    private Gson gson = new Gson();
    /**
     * Latest parsed detail response, replaced on every successful load and read by setViewData,
     * the edit button, the saved video position and the sponsor click handler.
     */
    ReleaseDetailBean releaseDetail;
    /**
     * Holds the CommentResult from whichever action callback ran most recently.
     */
    CommentResult result;
    /**
     * Set once the video player has been set up, so later refreshes keep the player and its
     * playback instead of calling setUp again.
     */
    private boolean isVideoLoad = false;
    SponsorRankingAdapter adapter;
    /**
     * The first three sponsors at most, shown while the ranking is collapsed.
     */
    private List<ReleaseDetailBean.DataBean.TopthreeBean> threeData = new ArrayList<>();
    /**
     * Every sponsor, shown when expanded. Both lists are refilled from topthree on each load in
     * the same order, so adapter positions match topthree indices.
     */
    private List<ReleaseDetailBean.DataBean.TopthreeBean> allData = new ArrayList<>();

    /**
     * Reads the extras before the layout is inflated, then binds ButterKnife; the bound view
     * fields are usable only after that bind.
     */
    @Override
    protected void loadViewLayout() {
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        state = getIntent().getIntExtra("state", 0);
        setContentView(R.layout.activity_my_release_detail);
        ButterKnife.bind(this);
    }

    /**
     * Builds the title-bar button and sets visibility by state and flag. It also creates the
     * user-info dialog, the image CustomDialog and the sponsor adapter, which processLogic and
     * later handlers use.
     */
    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(MyReleaseDetailActivity.this,false);
        rightView = new TextView(this);
        rightView.setText("编辑");
        rightView.setPadding(0, 0, 15, 0);
        rightView.setTextColor(getResources().getColor(R.color.white));
        rightView.setTextSize(15);
        release_detail_titleBar.addRightView(rightView);
        Logger.e("--state-"+state);
        Logger.e("--flag-"+flag);
        informationDialog = new UserInformationDialog(this, this);
        Window window = informationDialog.getWindow();
        // A transparent window background, so only the dialog's own layout is drawn.
        window.setBackgroundDrawableResource(R.color.transparent);
        informationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog默认的title
        // State 0 shows the owner controls; any other value hides both the edit button and the
        // bottom bar.
        if (state==0){
            rightView.setVisibility(View.VISIBLE);
            my_release_bottom_view.setVisibility(View.VISIBLE);
        }else{
            rightView.setVisibility(View.GONE);
            my_release_bottom_view.setVisibility(View.GONE);
        }
        // Flag "1" hides every bounty-related view: coins, sponsor ranking, add-reward and range.
        // It also relabels the confirm button "确认完成"; setViewData keeps that label for flag "1".
        if (flag.equals("1")){
            coin_view.setVisibility(View.GONE);
            sponsor_ranking_view.setVisibility(View.GONE);
            add_reward.setVisibility(View.GONE);
            cancel_release.setVisibility(View.VISIBLE);
            reward_limit.setVisibility(View.GONE);
            comfire_find.setText("确认完成");
        }else{
            add_reward.setVisibility(View.VISIBLE);
            cancel_release.setVisibility(View.VISIBLE);
            reward_limit.setVisibility(View.VISIBLE);
        }
       // The three podium slots start hidden; sponsors appear through the ranking list instead.
       first_place_layout.setVisibility(View.GONE);
        second_place_layout.setVisibility(View.GONE);
        third_place_layout.setVisibility(View.GONE);
        // This activity is passed three times as the CustomDialog's listeners; the key listener
        // then limits which keys the dialog lets through.
        mCustomDialog = new CustomDialog(this, R.style.customdialogstyle, this, this,this);
        mCustomDialog.setOnKeyListener(keylistener);
        adapter = new SponsorRankingAdapter();
        adapter.setOnItemClickListener(this);
        // Nested scrolling is turned off so the sponsor list scrolls with the surrounding page
        // rather than on its own.
        sponsor_ranking_list.setNestedScrollingEnabled(false);
        sponsor_ranking_list.setLayoutManager(new LinearLayoutManager(this));
        sponsor_ranking_list.setAdapter(adapter);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
    /**
     * Selects ExoPlayer as the video kernel before setViewData sets up any video, then builds the
     * comment list.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //使用Exo2播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Each like icon gets bounds of its own minimum size before both go to the comment adapter
        // as the liked and unliked icons.
        Drawable like_selected = getResources().getDrawable(R.mipmap.icon_like_selected);
        like_selected.setBounds(0, 0, like_selected.getMinimumWidth(), like_selected.getMinimumHeight());
        Drawable like_default = getResources().getDrawable(R.mipmap.icon_like_default);
        like_default.setBounds(0, 0, like_default.getMinimumWidth(), like_default.getMinimumHeight());
        commentListAdapter = new CommentListAdapter(like_selected,like_default);
        comment_list.setNestedScrollingEnabled(false);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setAdapter(commentListAdapter);
        // mCustomDialog must already exist at this point; bindViews creates it.
        commentListAdapter.setZanListener(this,mCustomDialog);
    }

    /**
     * Reloads the detail every time the activity resumes, so edits made in EditReleaseActivity
     * show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.getReleaseDetail(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
    }

    @Override
    protected void setListener() {
        detail_refresh.setOnRefreshListener(this);
        release_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReleaseDetailActivity.this,EditReleaseActivity.class);
                intent.putExtra("flag",flag);
                intent.putExtra("releaseDetail",releaseDetail);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.add_reward, R.id.cancel_release, R.id.all_comment, R.id.comfire_find,R.id.all_sponsor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_sponsor://全部赞助人
                // The toggle reads the button's own text. 展开 shows allData and switches the label
                // to 收起, and 收起 shows threeData again; any other text leaves the list as it is.
                // With 5 sponsors the list goes from 3 rows to 5.
                if (all_sponsor.getText().toString().equals("展开")){
                    all_sponsor.setText("收起");
                    CommonUtil.setListData(adapter, true, allData, 0, 20,Code.NONE);
                }else if (all_sponsor.getText().toString().equals("收起")){
                    all_sponsor.setText("展开");
                    CommonUtil.setListData(adapter, true, threeData, 0, 20,Code.NONE);
                }

                break;
            case R.id.add_reward://增加赏金
                // AddBountyDialog reports the entered amount back through onBountyComfire.
                AddBountyDialog dialog = new AddBountyDialog(this, this);
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.color.transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog默认的title
                dialog.show();
                break;
            case R.id.cancel_release://取消发布
                cancelRelease();
                break;
            case R.id.all_comment://全部评论
                // When a video is shown, its current position is saved in SharedPreferences under
                // the first media path for the all-comments screen. Any exception here, such as a
                // missing media list, is only printed.
                if (release_video.getVisibility()==View.VISIBLE) {
                    try {
                        SharedPreferencesManager.setValue(releaseDetail.getData().getLost().getImgs().get(0), release_video.getCurrentPositionWhenPlaying());
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.setClass(MyReleaseDetailActivity.this, AllCommentlActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("duration", release_video.getDuration());
                startActivity(intent);
                break;
            case R.id.comfire_find://确认找到
                // A flag containing 1 asks a plain yes/no question and confirms without a finder
                // id. Otherwise ComfireFindDialog collects one and returns it through
                // onComfireFind.
                if (flag.contains("1")){
                    comfireFindDialog();
                }else{
                    ComfireFindDialog findDialog = new ComfireFindDialog(this, this);
                    Window findWindow = findDialog.getWindow();
                    findWindow.setBackgroundDrawableResource(R.color.transparent);
                    findDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog默认的title
                    findDialog.show();
                }

                break;
        }
    }

    @Override
    public void getReleaseDetailSuccess(String json) {
        // The refresh spinner stops first, whatever the response holds. A success code with both
        // data and lost present redraws the page, success with either one missing changes nothing,
        // and any other code toasts the server message.
        detail_refresh.setRefreshing(false);
        releaseDetail = gson.fromJson(json, ReleaseDetailBean.class);
        if (releaseDetail.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (releaseDetail.getData()!=null && releaseDetail.getData().getLost()!=null){
                setViewData();
            }

        } else {
            ToastUtils.showToast(releaseDetail.getMsg());
        }

    }

    /**
     * Fills the page from releaseDetail and expects data and lost to be non-null, as
     * getReleaseDetailSuccess checks. It runs on every load, so each part overwrites what the
     * previous load set.
     */
    public void setViewData() {
        ImageLoader.headWith(this, releaseDetail.getData().getLost().getHead_img(), user_head);
        user_nick.setText(releaseDetail.getData().getLost().getUsername());
        release_time.setText(releaseDetail.getData().getLost().getAdd_times());
        release_title.setText(releaseDetail.getData().getLost().getTitle());
        release_content.setText(releaseDetail.getData().getLost().getContent());
        article_location.setText("  " + releaseDetail.getData().getLost().getPosition_detail());
        browse_num.setText(releaseDetail.getData().getLost().getHits() + "人看过");
        reward_limit.setText("奖励范围：" + releaseDetail.getData().getLost().getRange() + "KM");
        // Amounts of zero or below show "0"; for example, money -5 and money 0 both display 0.
        if (releaseDetail.getData().getLost().getMoney() > 0)
            reward_amount.setText(String.valueOf(releaseDetail.getData().getLost().getMoney()));
        else
            reward_amount.setText("0");
        if (releaseDetail.getData().getLost().getGive_money() > 0)
            sponsor_amount.setText(String.valueOf(releaseDetail.getData().getLost().getGive_money()));
        else
            sponsor_amount.setText("0");
        // Flag 1 keeps the 确认完成 label set in bindViews. Other flags show 确认找到 with the cyrs count
        // in full-width brackets, so cyrs 2 gives 确认找到（2）.
        if (!flag.equals("1"))
            comfire_find.setText("确认找到（" + releaseDetail.getData().getLost().getCyrs() + "）");
        if (releaseDetail.getData().getLost().getImgs() != null) {
            List<String> imgs = releaseDetail.getData().getLost().getImgs();
            if (!imgs.isEmpty()) {
                // Only the first media entry is checked. If it contains .mp4, the post is treated
                // as a video and only that entry is played; otherwise every entry goes to the
                // image grid.
                if (imgs.get(0).contains(".mp4")) {
                    // Setup runs on the first load only, and later refreshes leave the player and
                    // its progress alone.
                    if (!isVideoLoad) {
                        isVideoLoad = true;
                        nine_grid_view.setVisibility(View.GONE);
                        release_video.setVisibility(View.VISIBLE);
                        //hide系列不想显示的按钮
                        release_video.getBackButton().setVisibility(View.GONE);
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(true);
                        // Entries containing http are used as they are. Others get the image host
                        // prefix, so a path a.mp4 becomes the host followed by a.mp4; the same URL
                        // also loads the cover thumbnail.
                        if(imgs.get(0).contains("http")){
                            release_video.setUp(imgs.get(0), true, "");
                            ImageLoader.bgWith(mContext, imgs.get(0), imageView);
                        }else{
                            release_video.setUp(CommonAclient.getHostImg()+imgs.get(0), true, "");
                            ImageLoader.bgWith(mContext, CommonAclient.getHostImg()+imgs.get(0), imageView);
                        }
                        release_video.setThumbImageView(imageView);

                        //WiFi下自动播放
                        if (NetUtil.isWifiConnected(mContext)) {
                            release_video.getStartButton().performClick();
                        }
                    }
                    //全屏按钮
                    release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            release_video.startWindowFullscreen(mContext, true, true);
                        }
                    });
                } else {
                    nine_grid_view.setVisibility(View.VISIBLE);
                    release_video.setVisibility(View.GONE);
                    nine_grid_view.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgs));
                }

            } else {
                // An empty or missing media list hides both the grid and the player.
                nine_grid_view.setVisibility(View.GONE);
                release_video.setVisibility(View.GONE);
            }
        } else {
            nine_grid_view.setVisibility(View.GONE);
            release_video.setVisibility(View.GONE);
        }
        // The sponsor lists are rebuilt from topthree on each load. With 5 sponsors, threeData
        // gets entries 0 to 2, allData gets all 5, and the count shows （5）; the collapsed list is
        // shown again after every load.
        if (releaseDetail.getData().getTopthree()!=null && !releaseDetail.getData().getTopthree().isEmpty()){
            sponsor_ranking_layout.setVisibility(View.VISIBLE);
            threeData.clear();
            allData.clear();
            if (releaseDetail.getData().getTopthree().size()>3){
                threeData.addAll(releaseDetail.getData().getTopthree().subList(0,3));
            }else{
                threeData.addAll(releaseDetail.getData().getTopthree());
            }
            allData.addAll(releaseDetail.getData().getTopthree());
          sponsor_num.setText("（"+releaseDetail.getData().getTopthree().size()+"）");
            CommonUtil.setListData(adapter, true, threeData, 0, 20,Code.NONE);

        } else {
            // With no sponsors the whole ranking block is hidden, and threeData and allData keep
            // their previous contents.
            sponsor_ranking_layout.setVisibility(View.GONE);
        }
        // Comments refresh only when the list is non-null. The shown count comes from
        // lost.comment_num, not from the list size, and Code.NO_DATA is passed where the sponsor
        // list passes Code.NONE.
        if (releaseDetail.getData().getComment()!=null){
            comment_num.setText("（"+releaseDetail.getData().getLost().getComment_num()+"）");
            CommonUtil.setListData(commentListAdapter, true, releaseDetail.getData().getComment(), 0, 20,Code.NO_DATA);
        }

    }

    @Override
    public void getReleaseDetailFailed() {
        ToastUtils.showToast("获取发布详情失败");
        detail_refresh.setRefreshing(false);

    }

    @Override
    public void cancelMyReleaseSuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已取消发布");
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void cancelMyReleaseFailed() {
        ToastUtils.showToast("取消发布失败");

    }

    @Override
    public void addBountySuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已增加悬赏金额");
            mvpPresenter.getReleaseDetail(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void addBountyFailed() {
        ToastUtils.showToast("增加悬赏失败");

    }

    @Override
    public void comfireFindSuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已确认找到");
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void comfireFindFailed() {
        ToastUtils.showToast("确认找到失败");

    }

    @Override
    public void commentZanSuccess(String json, int positon) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            commentListAdapter.getData().get(positon).setThumbs_state(1);
            commentListAdapter.getData().get(positon).setThumbs_num(commentListAdapter.getData().get(positon).getThumbs_num() + 1);
            commentListAdapter.notifyItemChanged(positon);
        } else {
            ToastUtils.showToast(result.getMsg());
        }

    }

    @Override
    public void commentZanFailed() {
        ToastUtils.showToast("点赞失败");
    }

    @Override
    public void commentCancelZanSuccess(String json, int positon) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            commentListAdapter.getData().get(positon).setThumbs_state(0);
            commentListAdapter.getData().get(positon).setThumbs_num(commentListAdapter.getData().get(positon).getThumbs_num() - 1);
            commentListAdapter.notifyItemChanged(positon);
        } else {
            ToastUtils.showToast(result.getMsg());
        }

    }

    @Override
    public void commentCancelZanFailed() {
        ToastUtils.showToast("取消点赞失败");

    }

    @Override
    public void onAttention(int position, String user_id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    result = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getPath().contains("content://")) {
                            result.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(result.get(i).getPath())));
                        }
                    }
                    if (mCustomDialog != null) {
                        mCustomDialog.show();
                        mCustomDialog.setImg(result.get(0).getPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onImgDelete() {

    }

    /**
     * Fills one podium slot from topthree at the given position; the money is shown by string
     * concatenation, so a value of 12 displays as 12.
     */
    public void setTopThree(RoundedImageView head, TextView diamond, TextView name, int position) {
        ImageLoader.headWith(mContext, releaseDetail.getData().getTopthree().get(position).getHead_img(), head);
        name.setText(releaseDetail.getData().getTopthree().get(position).getUsername());
        diamond.setText("" + releaseDetail.getData().getTopthree().get(position).getMoney());
    }

    @Override
    public void onBountyComfire(String value) {
        mvpPresenter.addBounty(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), value, String.valueOf(id));
    }

    /**
     * 确认找到
     *
     * @param value
     */
    @Override
    public void onComfireFind(String value) {
        // The post's id goes as lost_id and the value from ComfireFindDialog as find_id.
        mvpPresenter.comfireFind(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id, value);
    }

    /**
     * The left 取消 button only closes the dialog. The right 确定 button closes it and asks the
     * presenter to cancel the post, after which cancelMyReleaseSuccess closes the page.
     */
    private void cancelRelease() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定要取消这条发布吗？")//
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(20)
                .btnText("取消", "确定")//
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mvpPresenter.cancelMyRelease(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
                    }
                });
    }

    @Override
    public void onRefresh() {
        mvpPresenter.getReleaseDetail(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
    }

    /**
     * Attached to mCustomDialog. Back dismisses the dialog and returns false, so the event is not
     * marked as consumed, and delete also returns false so normal handling continues. Every other
     * key returns true and is swallowed.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                dialog.dismiss();
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * Yes/no confirmation for flag-1 posts. Confirming calls comfireFind with only the post id,
     * whereas onComfireFind also sends a finder id.
     */
    private void comfireFindDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否确认完成？")//
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(20)
                .btnText("取消", "确定")//
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mvpPresenter.comfireFind(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
                    }
                });
    }

    //返回键
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Comment adapter created in processLogic; it sends like clicks to commentZan.
     */
    CommentListAdapter commentListAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        informationDialog.show();
        informationDialog.setUser_id(String.valueOf(releaseDetail.getData().getTopthree().get(position).getUser_id()));
    }

    @Override
    public void refreshData() {
        mvpPresenter.getReleaseDetail(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
    }

    @Override
    public void commentZan(int commentId, int positon, int thumbs_state) {
        if (thumbs_state==1) {
            mvpPresenter.commentCancelZan(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), String.valueOf(commentId), positon);
        } else
            mvpPresenter.commentZan(MyReleaseDetailActivity.this, SharedPreferencesManager.getToken(), String.valueOf(commentId), positon);
    }
}
