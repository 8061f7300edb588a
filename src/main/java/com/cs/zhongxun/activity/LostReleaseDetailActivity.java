/*
 * Shows one lost-item post and lets the user act on it. In onResume, the first visit calls
 * getReleaseDetail and later visits call refreshReleaseDetail. The JSON that comes back is parsed
 * into releaseDetail, and setViewData fills the header, texts, image grid or video player, and
 * comment list from it. Follow, like, comment, chat, map navigation, complaint and share actions
 * go either to the presenter or to other screens. Their result callbacks edit the cached
 * releaseDetail fields and adapter rows in place rather than reloading. The video player is paused
 * and released through GSYVideoManager in step with the activity lifecycle.
 */
package com.cs.zhongxun.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.CommentListAdapter;
import com.cs.zhongxun.adapter.NineImageAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.customview.ShareDialog;
import com.cs.zhongxun.inter.CommentZanListener;
import com.cs.zhongxun.presenter.ReleaseDetailPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.MapNaviUtils;
import com.cs.zhongxun.util.NetUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.ReleaseDetailView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 失物详情
 */

public class LostReleaseDetailActivity extends BaseMvpActivity<ReleaseDetailPresenter> implements ReleaseDetailView,
        SwipeRefreshLayout.OnRefreshListener, ShareDialog.OnShareClickListener, CustomDialog.OnImgDeleteListener,
        CustomDialog.RefreshDetailDataListener, CommentZanListener {

    @BindView(R.id.user_head)
    RoundedImageView user_head;
    @BindView(R.id.user_nick)
    TextView user_nick;

    @BindView(R.id.article_location)
    TextView article_location;

    @BindView(R.id.attention_status)
    TextView attention_status;

    @BindView(R.id.release_detail_status)
    TextView release_detail_status;

    @BindView(R.id.release_title)
    TextView release_title;

    @BindView(R.id.release_content)
    TextView release_content;

    @BindView(R.id.release_time)
    TextView release_time;

    @BindView(R.id.nine_grid_view)
    NineGridView nine_grid_view;

    @BindView(R.id.browse_num)
    TextView browse_num;

    @BindView(R.id.comment_num)
    TextView comment_num;

    @BindView(R.id.comment_list)
    RecyclerView comment_list;

    @BindView(R.id.release_detail_titleBar)
    EasyTitleBar release_detail_titleBar;

    @BindView(R.id.detail_refresh)
    SwipeRefreshLayout detail_refresh;

    @BindView(R.id.release_video)
    StandardGSYVideoPlayer release_video;

    /**
     * Holds the comments from the detail response; like and unlike results change its rows by
     * adapter position.
     */
    CommentListAdapter commentListAdapter;

    ImmersionBar immersionBar;

    private RequestOptions mRequestOptions;

    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * Reused for every small JSON reply (follow, share, like), so it only reflects the last one
     * parsed.
     */
    CommentResult result;

    private Gson gson = new Gson();

    /**
     * Null until the first detail response is parsed. Every click handler that reads it either
     * checks it first or, for navigation, catches the exception.
     */
    ReleaseDetailBean releaseDetail;

    /**
     * One Intent object is reused for every screen this activity opens, so extras put by an
     * earlier click are still on it when a later target starts.
     */
    Intent intent = new Intent();

    /**
     * Set once the video source has been given to the player, so later refreshes do not restart it
     * or reset its position.
     */
    private boolean isVideoLoad = false;

    ShareDialog shareDialog;

    /**
     * Points to this activity and is given to each new ShareDialog, so the dialog's share callback
     * lands in onShareClick.
     */
    ShareDialog.OnShareClickListener listener;

    CustomDialog mCustomDialog;

    /**
     * The post id from the launching intent; used for every detail, refresh, comment and share
     * request.
     */
    private String id;

    /**
     * Read from the launching intent with default 0 and passed on unchanged to the all-comments
     * screen.
     */
    private long duration;

    @Override
    protected ReleaseDetailPresenter createPresenter() {
        return new ReleaseDetailPresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void loadViewLayout() {
        // Both extras are read before the layout is inflated; a missing "id" leaves the field
        // null, and that null is sent in the requests.
        id = getIntent().getStringExtra("id");
        duration = getIntent().getLongExtra("duration", 0);
        setContentView(R.layout.activity_lost_release_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, false);
        // The comment dialog gets this activity as its listener for image deletion, for detail
        // refresh and for like callbacks. The key listener below decides how Back and Delete
        // behave while it is open.
        mCustomDialog = new CustomDialog(this, R.style.customdialogstyle, this, this, this);
        mCustomDialog.setOnKeyListener(keylistener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The Exo2 player manager is chosen before any video is set up in setViewData, so every
        // later playback uses it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // A Drawable has empty bounds until they are set, so both like icons are sized to their
        // minimum dimensions before the adapter gets them.
        Drawable likeSelected = getResources().getDrawable(R.mipmap.icon_like_selected);
        likeSelected.setBounds(0, 0, likeSelected.getMinimumWidth(), likeSelected.getMinimumHeight());
        Drawable likeDefault = getResources().getDrawable(R.mipmap.icon_like_default);
        likeDefault.setBounds(0, 0, likeDefault.getMinimumWidth(), likeDefault.getMinimumHeight());
        commentListAdapter = new CommentListAdapter(likeSelected, likeDefault);
        // Nested scrolling is off, so the comment list does not scroll on its own inside its
        // container.
        comment_list.setNestedScrollingEnabled(false);
        comment_list.setLayoutManager(new LinearLayoutManager(LostReleaseDetailActivity.this));
        comment_list.setAdapter(commentListAdapter);
        // The adapter reports like taps back through commentZan and also gets the comment dialog.
        commentListAdapter.setZanListener(this, mCustomDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // releaseDetail is assigned by any parsed detail response, even a failed one. After that,
        // every resume takes the refresh path.
        if (releaseDetail == null) {
            mvpPresenter.getReleaseDetail(this, SharedPreferencesManager.getToken(), id);
        } else {
            mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
        }
    }

    @Override
    protected void setListener() {
        listener = this;
        detail_refresh.setOnRefreshListener(this);
        // The left title button only closes the screen.
        release_detail_titleBar.getLeftLayout().setOnClickListener(v -> {
            finish();
        });
        // The right title button opens a complaint form with type 1, this item's id and its title.
        // It reads releaseDetail, so it does nothing until the detail is loaded.
        release_detail_titleBar.getRightLayout(0).setOnClickListener(v -> {
            if (releaseDetail == null || releaseDetail.getData() == null) {
                return;
            }
            intent.setClass(LostReleaseDetailActivity.this, ComplaintActivity.class);
            intent.putExtra("complaintType", 1);
            intent.putExtra("complaintContentId", releaseDetail.getData().getLost().getId());
            intent.putExtra("complaintContent", releaseDetail.getData().getLost().getTitle());
            startActivity(intent);
        });
        // 分享：弹窗回调 listener 记参与
        release_detail_titleBar.getRightLayout(1).setOnClickListener(v -> {
            shareDialog = new ShareDialog(LostReleaseDetailActivity.this, listener);
            shareDialog.setCode(SharedPreferencesManager.getValue("zhongxuninvite_code"));
            shareDialog.show();
        });
    }

    @OnClick({R.id.article_location, R.id.attention_status, R.id.comment, R.id.participate_find, R.id.all_comment, R.id.user_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The video branch works out a playback percentage that nothing reads. The "duration"
            // extra comes from the duration field, because the local double only lives inside that
            // block.
            case R.id.all_comment:
                if (release_video.getVisibility() == View.VISIBLE) {
                    double position = release_video.getCurrentPositionWhenPlaying();
                    double duration = release_video.getDuration();
                    int progress = (int) ((position / duration) * 100);
                }
                intent.setClass(LostReleaseDetailActivity.this, AllCommentlActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("duration", duration);
                startActivity(intent);
                break;
            case R.id.article_location:
                // Null detail data throws inside this try and is swallowed. The coordinate strings
                // are parsed only later, when a map is picked in the dialog, which is outside this
                // try.
                try {
                    navigationDialog(releaseDetail.getData().getLost().getLatitude(), releaseDetail.getData().getLost().getLongitude(), releaseDetail.getData().getLost().getPosition_detail());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.attention_status:
                if (!toLoginActivity() && releaseDetail != null && releaseDetail.getData() != null) {
                    // Checks the login token first; an empty token opens the login screen instead
                    // of sending the request, and nothing is sent before the detail is loaded. The
                    // "1" or "0" sent is the current follow flag, gzr, as it is right now.
                    if (releaseDetail.getData().getLost().getGzr() == 1) {
                        mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "1", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                    } else {
                        mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "0", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                    }
                }
                break;
            // The dialog is shown first and then given a null first argument, this post's id, the
            // comment path and flag 0.
            case R.id.comment:
                mCustomDialog.show();
                mCustomDialog.setData(null, id, "lostgoods/tocomment");
                mCustomDialog.setFlag(0);
                break;
            case R.id.participate_find:
                if (releaseDetail == null || releaseDetail.getData() == null) {
                    break;
                }
                // A stored avatar without "http" is treated as relative and prefixed with the
                // image host. For example, "upload/a.jpg" becomes getHostImg() + "upload/a.jpg".
                String avatar_path = releaseDetail.getData().getLost().getHead_img();
                if (!avatar_path.contains("http")) {
                    avatar_path = CommonAclient.getHostImg() + releaseDetail.getData().getLost().getHead_img();
                }
                // The poster's name and avatar are put in RongIM's user cache before the private
                // chat opens, so the conversation can show them; the poster's user id is the
                // conversation target.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + releaseDetail.getData().getLost().getUser_id(), releaseDetail.getData().getLost().getUsername(), Uri.parse(avatar_path)));
                RongIM.getInstance().startConversation(LostReleaseDetailActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf(releaseDetail.getData().getLost().getUser_id()), String.valueOf(releaseDetail.getData().getLost().getUsername()));
                break;
            case R.id.user_head:
                if (releaseDetail == null || releaseDetail.getData() == null) {
                    break;
                }
                // Opens the poster's profile, passing the user id as a String.
                intent.setClass(this, UserInformationActivity.class);
                intent.putExtra("userId", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true after starting the login screen when the stored token is empty, and false
     * otherwise. Callers go on only on false.
     */
    public boolean toLoginActivity() {
        if (SharedPreferencesManager.getToken().equals("")) {
            startActivity(new Intent(LostReleaseDetailActivity.this, LoginActivity.class));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Offers two maps in an action sheet. Position 0 is the first item and position 1 the second.
     * lat and lng are parsed with Double.parseDouble only when an item is picked.
     */
    private void navigationDialog(final String lat, final String lng, final String address) {
        String[] items = {"高德地图","百度地图"};
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, items, null);
        dialog.isTitleShow(false).titleTextSize_SP(14.5f).itemTextColor(mContext.getResources().getColor(R.color.color_666))
                .cancelText(mContext.getResources().getColor(R.color.color_5a5a5a)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // If the app is installed, navigation opens at the post's coordinates and
                    // address. If not, a toast and a dialog offer a download page in the browser.
                    if (MapNaviUtils.isGdMapInstalled()) {
                        MapNaviUtils.openGaoDeNavi(mContext, 0,0, null, Double.parseDouble(lat), Double.parseDouble(lng), address);
                    }else{
                        ToastUtils.showToast("您还未安装高德地图！");
                        new AlertDialog.Builder(mContext)
                                .setMessage("下载高德地图？")
                                .setPositiveButton("下载", (dialog, which) -> mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.autonavi.com/"))))
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                    // The sheet is closed after either outcome, installed or not.
                    dialog.dismiss();
                } else if (position == 1) {
                    if (MapNaviUtils.isBaiduMapInstalled()) {
                        MapNaviUtils.openBaiDuNavi(mContext, 0, 0, null,
                                Double.parseDouble(lat), Double.parseDouble(lng), address);
                    } else {
                        ToastUtils.showToast("您还未安装百度地图！");
                        new AlertDialog.Builder(mContext)
                                .setMessage("下载百度地图？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("下载", (dialog, which) -> mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://map.baidu.com/zt/client/index/"))))
                                .show();
                    }
                    // Same as the first branch: the sheet closes whether navigation started or the
                    // download dialog appeared.
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void sponsorFailed() {

    }

    @Override
    public void sponsorSuccess(String data, String message) {

    }

    @Override
    public void attentionReleaseFailed() {

    }

    @Override
    public void attentionReleaseSuccess(String json) {

    }

    @Override
    public void cancelAttentionReleaseFailed() {

    }

    @Override
    public void cancelAttentionReleaseSuccess(String json) {

    }

    @Override
    public void getMyWalletFailed() {

    }

    @Override
    public void getMyWalletSuccess(String json) {

    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads with the same token and id as onResume. The spinner is stopped
        // in the detail success and failure callbacks.
        mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
    }

    /**
     * Expects releaseDetail.getData().getLost() to be non-null; getReleaseDetailSuccess checks
     * this before calling.
     */
    public void setViewData() {
        ImageLoader.headWith(this, releaseDetail.getData().getLost().getHead_img(), user_head);
        user_nick.setText(releaseDetail.getData().getLost().getUsername());
        release_time.setText(releaseDetail.getData().getLost().getAdd_times());
        release_title.setText(releaseDetail.getData().getLost().getTitle());
        release_content.setText(releaseDetail.getData().getLost().getContent());
        article_location.setText("  " + releaseDetail.getData().getLost().getPosition_detail());
        // gzr 1 is shown as already followed. Any other value shows the follow prompt.
        if (releaseDetail.getData().getLost().getGzr() == 1) {
            attention_status.setText("已关注");
        } else {
            attention_status.setText("+关注");
        }
        // The status label is visible only when the post's status is 1.
        if (releaseDetail.getData().getLost().getStatus() == 1) {
            release_detail_status.setVisibility(View.VISIBLE);
        } else {
            release_detail_status.setVisibility(View.GONE);
        }
        browse_num.setText(releaseDetail.getData().getLost().getHits() + "人看过");
        // The media list decides the layout. A null or empty list hides both the grid and the
        // player. A first entry containing ".mp4" shows the player, and anything else shows the
        // image grid.
        if (releaseDetail.getData().getLost().getImgs() != null) {
            List<String> imgs = releaseDetail.getData().getLost().getImgs();
            if (imgs.isEmpty()) {
                nine_grid_view.setVisibility(View.GONE);
                release_video.setVisibility(View.GONE);
            } else {
                if (imgs.get(0).contains(".mp4")) {

                    // On a refresh the video source, thumbnail and seek position are left as they
                    // are, so playback is not interrupted.
                    if (!isVideoLoad) {
                        isVideoLoad = true;

                        nine_grid_view.setVisibility(View.GONE);
                        release_video.setVisibility(View.VISIBLE);
                        release_video.getBackButton().setVisibility(View.GONE);

                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(true);
                        // Entries with "http" are used as full URLs, and others get the image host
                        // in front. The same URL goes to the player and to the thumbnail loader.
                        if (imgs.get(0).contains("http")) {
                            release_video.setUp(imgs.get(0), true, "");
                            ImageLoader.bgWith(mContext, imgs.get(0), imageView);
                        } else {
                            release_video.setUp(CommonAclient.getHostImg() + imgs.get(0), true, "");
                            ImageLoader.bgWith(mContext, CommonAclient.getHostImg() + imgs.get(0), imageView);
                        }

                        release_video.setThumbImageView(imageView);

                        // The start position is read from SharedPreferences, using the video URL
                        // string as the key.
                        int seekToStart = SharedPreferencesManager.getIntValue(imgs.get(0));

                        release_video.setSeekOnStart(seekToStart);

                        // Autoplay starts only on Wi-Fi, by clicking the player's own start
                        // button. On other networks the user must press play.
                        if (NetUtil.isWifiConnected(mContext)) {
                            release_video.getStartButton().performClick();
                        }
                    }

                    // The fullscreen click listener is set again on every call, including
                    // refreshes. Each new one replaces the previous one.
                    release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            release_video.startWindowFullscreen(mContext, true, true);
                        }
                    });
                } else {
                    nine_grid_view.setVisibility(View.VISIBLE);
                    release_video.setVisibility(View.GONE);
                    // A new adapter is built on every call, so a refresh redraws the grid with the
                    // current list.
                    nine_grid_view.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgs));
                    nine_grid_view.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("image_index", position);
                            // The cast holds for lists Gson built from JSON, which it creates as
                            // ArrayList. The viewer gets the full list and the tapped index.
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imgs);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            nine_grid_view.setVisibility(View.GONE);
            release_video.setVisibility(View.GONE);
        }
        // The count and the list are replaced only when the response has a comment list. If it is
        // null, the previous count and comments stay on screen.
        if (releaseDetail.getData().getComment() != null) {
            comment_num.setText("（" + releaseDetail.getData().getLost().getComment_num() + "）");
            CommonUtil.setListData(commentListAdapter, true, releaseDetail.getData().getComment(), 0, 20, Code.NO_DATA);
        }
    }

    @Override
    public void getReleaseDetailSuccess(String json) {
        // The spinner is stopped before parsing, so it stops whatever code comes back.
        detail_refresh.setRefreshing(false);
        releaseDetail = gson.fromJson(json, ReleaseDetailBean.class);
        // Views are filled only on the success code with both data and lost present. Code 201
        // shows the server message and closes the screen. Any other code just shows the message.
        if (releaseDetail.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (releaseDetail.getData() != null) {
                if (releaseDetail.getData().getLost() != null) {
                    setViewData();
                }
            }
        } else if (releaseDetail.getCode() == 201) {
            ToastUtils.showToast(releaseDetail.getMsg());
            finish();
        } else {
            ToastUtils.showToast(releaseDetail.getMsg());
        }
    }

    @Override
    public void getReleaseDetailFailed() {
        detail_refresh.setRefreshing(false);
        ToastUtils.showToast("获取发布详情失败");
    }
    @Override
    public void attentionOperationSuccess(String json) {
        // The follow state is flipped locally instead of reloading. For example, gzr 1 sends "1",
        // and on success the label reads "+关注" and gzr becomes 0. The next tap then sends "0".
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (releaseDetail.getData().getLost().getGzr() == 1) {
                attention_status.setText("+关注");
                releaseDetail.getData().getLost().setGzr(0);
            } else {
                attention_status.setText("已关注");
                releaseDetail.getData().getLost().setGzr(1);
            }
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void attentionOperationFailed() {
        ToastUtils.showToast("操作失败");
    }

    @Override
    public void participateFindSuccess(String json) {
        // Nothing changes on screen when the share is recorded; only an error message is shown.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() != Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void participateFindFailed() {
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void commentZanSuccess(String json, int position) {
        // The row at the adapter position reported by the like tap is updated. For example,
        // thumbs_num 5 with state 0 becomes 6 with state 1, and only that item is redrawn.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            commentListAdapter.getData().get(position).setThumbs_state(1);
            commentListAdapter.getData().get(position).setThumbs_num(commentListAdapter.getData().get(position).getThumbs_num() + 1);
            commentListAdapter.notifyItemChanged(position);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void commentZanFailed() {
        ToastUtils.showToast("点赞失败");
    }

    @Override
    public void commentCancelZanSuccess(String json, int position) {
        // This mirrors the like case: thumbs_num 6 with state 1 becomes 5 with state 0 at the same
        // position.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            commentListAdapter.getData().get(position).setThumbs_state(0);
            commentListAdapter.getData().get(position).setThumbs_num(commentListAdapter.getData().get(position).getThumbs_num() - 1);
            commentListAdapter.notifyItemChanged(position);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void commentCancelZanFailed() {
        ToastUtils.showToast("取消点赞失败");
    }

    @Override
    public void onShareClick() {
        // The share is recorded with this post's id, the coordinates stored in SplashActivity's
        // static lat and lon (made into strings), and "0".
        mvpPresenter.participateFind(this, SharedPreferencesManager.getToken(), id, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon), "0");
    }

    @Override
    public void onBackPressed() {
        // If the video is in window fullscreen, the first Back leaves fullscreen. Only a later
        // Back finishes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released when the screen is destroyed. Without this, a video could keep
        // its decoder and keep playing.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picture selector result
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getPath().contains("content://")) {
                            Uri uri = Uri.parse(selectList.get(i).getPath());
                            String path = FileUtil.getRealFilePath(this, uri);
                            selectList.get(i).setPath(path);
                        }
                    }
                    if (mCustomDialog != null) {
                        mCustomDialog.show();
                        mCustomDialog.setImg(selectList.get(0).getPath());
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Used by the comment dialog. Back closes it and returns false. Delete returns false, so the
     * event goes on to the focused input. Every other key returns true, so it is consumed.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return false;
            }
            return keyCode != KeyEvent.KEYCODE_DEL;

        }
    };

    @Override
    public void onImgDelete() {

    }

    @Override
    public void refreshData() {
        mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
    }

    @Override
    public void commentZan(int id, int position, int state) {
        if (state == 1) {
            mvpPresenter.commentCancelZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        } else {
            mvpPresenter.commentZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        }
    }
}
