/*
 * Shows the detail page of one posted lost-item entry, chosen by the "id" intent extra. From this
 * page the user can follow the post or its author, join the search or open a chat, sponsor it,
 * comment, share, file a complaint and navigate to its location. onResume asks the presenter for
 * the detail, and getReleaseDetailSuccess parses the reply into releaseDetail, which setViewData
 * renders and every click handler reads. Success callbacks patch flags inside releaseDetail so the
 * next tap sends the opposite request without a reload. Dialogs report back through the listener
 * interfaces this class implements, and most of those callbacks end in refreshReleaseDetail.
 */
package com.cs.zhongxun.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.customview.CustomRoundAngleImageView;
import com.cs.zhongxun.customview.LoverSponsorDialog;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.customview.ShareDialog;
import com.cs.zhongxun.customview.UserInformationDialog;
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
import com.luck.picture.lib.config.PictureMimeType;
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
 * 发布详情页
 */

public class ReleaseDetailActivity extends BaseMvpActivity<ReleaseDetailPresenter> implements ReleaseDetailView,
        SwipeRefreshLayout.OnRefreshListener, UserInformationDialog.OnAttentionListener,
        ShareDialog.OnShareClickListener, CustomDialog.OnImgDeleteListener, CustomDialog.RefreshDetailDataListener,
        CommentZanListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Swapped with bottom_default_view by listenKeyboardVisible: this bar is visible while the
     * soft keyboard is judged open, the default bar while it is closed.
     */
    @BindView(R.id.bottom_showkeyboard_view)
    LinearLayout bottom_showkeyboard_view;
    @BindView(R.id.bottom_default_view)
    LinearLayout bottom_default_view;
    @BindView(R.id.selected_photo)
    CustomRoundAngleImageView selected_photo;
    /**
     * Preview frame for the picked comment image; onActivityResult shows it and the
     * selected_photo_del click hides it again.
     */
    @BindView(R.id.photo_view)
    FrameLayout photo_view;
    @BindView(R.id.write_comment)
    EditText write_comment;
    @BindView(R.id.release_detail_titleBar)
    EasyTitleBar release_detail_titleBar;
    @BindView(R.id.detail_view)
    NestedScrollView detail_view;
    @BindView(R.id.detail_refresh)
    SwipeRefreshLayout detail_refresh;
    @BindView(R.id.user_head)
    RoundedImageView user_head;
    @BindView(R.id.user_nick)
    TextView user_nick;
    @BindView(R.id.release_title)
    TextView release_title;
    @BindView(R.id.release_content)
    TextView release_content;
    @BindView(R.id.release_time)
    TextView release_time;
    @BindView(R.id.release_detail_status)
    TextView release_detail_status;
    @BindView(R.id.article_location)
    TextView article_location;
    @BindView(R.id.attention_status)
    TextView attention_status;

    @BindView(R.id.nine_grid_view)
    NineGridView nine_grid_view;
    /**
     * Used only when the first media path contains ".mp4"; otherwise nine_grid_view shows the
     * images and this player stays hidden.
     */
    @BindView(R.id.release_video)
    StandardGSYVideoPlayer release_video;
    @BindView(R.id.browse_num)
    TextView browse_num;
    @BindView(R.id.release_attention)
    TextView release_attention;
    @BindView(R.id.participate_find)
    TextView participate_find;
    @BindView(R.id.reward_amount)
    TextView reward_amount;
    @BindView(R.id.sponsor_amount)
    TextView sponsor_amount;
    /**
     * Hidden when the post has no sponsors; tapping it opens SponsorRankingActivity with the same
     * id.
     */
    @BindView(R.id.sponsor_ranking_layout)
    LinearLayout sponsor_ranking_layout;
    @BindView(R.id.sponsor_num)
    TextView sponsor_num;
    /**
     * Its label text is the only record of whether the sponsor list is expanded; the all_sponsor
     * click reads it to decide which list to show.
     */
    @BindView(R.id.all_sponsor)
    TextView all_sponsor;
    @BindView(R.id.first_place_layout)
    LinearLayout first_place_layout;
    @BindView(R.id.first_place_head)
    RoundedImageView first_place_head;
    @BindView(R.id.first_place_name)
    TextView first_place_name;
    @BindView(R.id.second_place_layout)
    LinearLayout second_place_layout;
    @BindView(R.id.second_place_head)
    RoundedImageView second_place_head;
    @BindView(R.id.second_place_name)
    TextView second_place_name;
    @BindView(R.id.third_place_layout)
    LinearLayout third_place_layout;
    @BindView(R.id.third_place_head)
    RoundedImageView third_place_head;
    @BindView(R.id.third_place_name)
    TextView third_place_name;
    @BindView(R.id.first_place_diamond)
    TextView first_place_diamond;
    @BindView(R.id.second_place_diamond)
    TextView second_place_diamond;
    @BindView(R.id.third_place_diamond)
    TextView third_place_diamond;
    @BindView(R.id.sponsor_ranking_list)
    RecyclerView sponsor_ranking_list;
    @BindView(R.id.sponsor_ranking_view)
    LinearLayout sponsor_ranking_view;

    @BindView(R.id.comment_view)
    LinearLayout comment_view;
    @BindView(R.id.mainContent)
    LinearLayout mainContent;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.comment_list)
    RecyclerView comment_list;

    ImmersionBar immersionBar;
    /**
     * Photo-source action sheet, created on the first selectPhotoDialog call and reused
     * afterwards.
     */
    ActionSheetDialog dialog;
    /**
     * Scratch holder for the follow icon; each assignment sets its bounds before use, because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    Drawable drawable;
    UserInformationDialog informationDialog;
    CustomDialog mCustomDialog;
    /**
     * Assigned this in setListener and handed to each ShareDialog, so a share reaches
     * onShareClick.
     */
    ShareDialog.OnShareClickListener listener;

    /**
     * Read from the launching intent with a default of 0 and only forwarded to
     * AllCommentlActivity.
     */
    private long duration;
    /**
     * Id of the displayed post, sent with every presenter request and passed on to child screens
     * and dialogs.
     */
    private String id;
    /**
     * threeData holds at most the first three sponsors and allData holds all of them; the
     * all_sponsor toggle feeds one or the other to the ranking adapter.
     */
    private List<ReleaseDetailBean.DataBean.TopthreeBean> threeData = new ArrayList<>();
    private List<ReleaseDetailBean.DataBean.TopthreeBean> allData = new ArrayList<>();

    /**
     * Shared by several navigations; each launch sets its target class and overwrites only the
     * extras it puts.
     */
    Intent intent = new Intent();

    SponsorRankingAdapter adapter;
    CommentListAdapter commentListAdapter;

    /**
     * Glide options for the image grid, built in processLogic and passed to every NineImageAdapter
     * that setViewData creates.
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;

    @Override
    protected ReleaseDetailPresenter createPresenter() {
        return new ReleaseDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Extras are read before inflating, and ButterKnife.bind must run after setContentView so
        // that every @BindView field finds its view.
        id = getIntent().getStringExtra("id");
        duration = getIntent().getLongExtra("duration", 0);
        setContentView(R.layout.activity_release_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, false);
        // The podium layouts start hidden; nothing else in this class makes them visible.
        first_place_layout.setVisibility(View.GONE);
        second_place_layout.setVisibility(View.GONE);
        third_place_layout.setVisibility(View.GONE);

        // 用户信息弹窗
        informationDialog = new UserInformationDialog(this, this);
        // A transparent window background lets the dialog's own layout shape show, and the title
        // feature is removed before the dialog is ever shown.
        informationDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        informationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 评论窗
        mCustomDialog = new CustomDialog(this, R.style.customdialogstyle, this, this, this);
        mCustomDialog.setOnKeyListener(keylistener);

        adapter = new SponsorRankingAdapter();
        adapter.setOnItemClickListener(this);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling by itself.
        sponsor_ranking_list.setNestedScrollingEnabled(false);
        sponsor_ranking_list.setLayoutManager(new LinearLayoutManager(this));
        sponsor_ranking_list.setAdapter(adapter);
    }

    // 返回键关闭评论窗，除删除键外的其他按键均被拦截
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
    protected void processLogic(Bundle savedInstanceState) {
        // 初始加载初始九宫格图片的配置
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        // Bounds are set because the adapter receives these as ready-made compound drawables: up
        // for a liked comment, down for one not liked.
        Drawable up = getResources().getDrawable(R.mipmap.icon_like_selected);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());

        Drawable down = getResources().getDrawable(R.mipmap.icon_like_default);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

        commentListAdapter = new CommentListAdapter(up, down);
        comment_list.setNestedScrollingEnabled(false);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setAdapter(commentListAdapter);
        // 设置点赞的回调
        commentListAdapter.setZanListener(this, mCustomDialog);

        // Makes the GSY video players use the ExoPlayer-based engine. It is set here, before
        // setViewData ever calls setUp on release_video.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    @Override
    protected void setListener() {
        // 分享弹窗回调
        listener = this;

        detail_refresh.setOnRefreshListener(this);

        // 标题状态栏返回按钮
        release_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Right-hand title button 0 opens the complaint screen with complaint type 1 and the
        // post's id and title. The guard skips the tap until the detail has loaded, because both
        // values come from releaseDetail.
        release_detail_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情未加载时不响应
                if (releaseDetail == null || releaseDetail.getData() == null) {
                    return;
                }
                intent.setClass(ReleaseDetailActivity.this, ComplaintActivity.class);
                intent.putExtra("complaintType", 1);
                intent.putExtra("complaintContentId", releaseDetail.getData().getLost().getId());
                intent.putExtra("complaintContent", releaseDetail.getData().getLost().getTitle());
                startActivity(intent);
            }
        });
        // 分享：弹窗回调 listener 记参与
        release_detail_titleBar.getRightLayout(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog shareDialog = new ShareDialog(ReleaseDetailActivity.this, listener);
                shareDialog.setCode(SharedPreferencesManager.getValue("zhongxuninvite_code"));
                shareDialog.show();
            }
        });
        // 赞助排行块 → 完整的赞助排行
        sponsor_ranking_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ReleaseDetailActivity.this, SponsorRankingActivity.class).putExtra("id", id));
            }
        });
    }

    /**
     * Decides whether the keyboard is open by how much of the root view's height the visible
     * window frame no longer covers. Example: root height 2000, frame height 1200, diff 800 > 200,
     * so it counts as open; a frame of 1950 gives diff 50, so closed. It acts only when diff
     * changes.
     */
    private void listenKeyboardVisible() {
        // top-level window decor view
        final View activityRoot = getWindow().getDecorView();
        // Without a decor view there is nothing to measure, so no listener is registered.
        if (activityRoot == null)
            return;

        // register global layout listener
        mainContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // detect keyboard opened or not, according to screen height change
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r);

                // get screen height and calculate the difference with the useable area from the r
                int height = activityRoot.getRootView().getHeight();
                int diff = height - r.height();

                // if height diff is more than 200, consider keyboard as opened
                boolean isKeyboardOpened = diff > 200;
                if (diff != oldDiff) {
                    Log.d("keyboard", "keyboard open: " + isKeyboardOpened);
                    oldDiff = diff;
                    // While the photo-source sheet is up, the first diff change is swallowed and
                    // the flag is reset, so opening the sheet does not flip the bottom bars.
                    if (!isSelectPhotoDialogShow) {
                        if (isKeyboardOpened) {
                            bottom_default_view.setVisibility(View.GONE);
                            bottom_showkeyboard_view.setVisibility(View.VISIBLE);
                        } else {
                            bottom_showkeyboard_view.setVisibility(View.GONE);
                            bottom_default_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isSelectPhotoDialogShow = false;
                    }
                }
            }
        });
    }

    // 旧的键盘高度差
    private int oldDiff = 0;

    private Gson gson = new Gson();
    /**
     * Set to "1" when the user taps join search; onShareClick sends the current value, and
     * participateFindSuccess and participateFindFailed use it to choose their messages. It is ""
     * until that first tap.
     */
    private String method = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Before any detail has been parsed the full load is requested; on later resumes, such as
        // returning from comments or complaint, a refresh is requested instead.
        if (releaseDetail == null) {
            mvpPresenter.getReleaseDetail(ReleaseDetailActivity.this,
                    SharedPreferencesManager.getToken(), id);
        } else {
            mvpPresenter.refreshReleaseDetail(ReleaseDetailActivity.this,
                    SharedPreferencesManager.getToken(), id);
        }
    }

    /**
     * Single click handler for the bound buttons, dispatched by view id.
     */
    @OnClick({R.id.attention_status, R.id.user_head, R.id.second_place_head, R.id.first_place_head, R.id.selected_photo_del, R.id.select_photo,
            R.id.attention, R.id.participate_find, R.id.love_sponsor, R.id.comment, R.id.third_place_head, R.id.all_sponsor, R.id.all_comment, R.id.article_location})
    public void onViewClicked(View view) {
        // Every button here depends on loaded data, so all taps are ignored until a response with
        // data has been parsed.
        if (releaseDetail == null || releaseDetail.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.attention_status:
                // Marks the follow request as aimed at the post's author, so
                // attentionOperationSuccess updates attention_status and not the user dialog. It
                // is set even if the login check then aborts.
                isCurrentUser = true;
                if (toLoginActivity())
                    return;
                // Sends "1" when gzr shows the author as already followed and "0" otherwise; the
                // success callback then flips gzr and the label.
                if (releaseDetail.getData().getLost().getGzr() == 1) {
                    mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "1", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                } else {
                    mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "0", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                }
                break;
            case R.id.user_head:
                intent.setClass(this, UserInformationActivity.class);
                intent.putExtra("userId", String.valueOf(releaseDetail.getData().getLost().getUser_id()));
                startActivity(intent);
                break;
            // Each podium head opens the user dialog for the matching topthree index (0, 1 or 2);
            // the index must exist in the list.
            case R.id.first_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(releaseDetail.getData().getTopthree().get(0).getUser_id()));
                break;
            case R.id.second_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(releaseDetail.getData().getTopthree().get(1).getUser_id()));
                break;
            case R.id.third_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(releaseDetail.getData().getTopthree().get(2).getUser_id()));
                break;
            case R.id.all_sponsor:
                // Expands when the label reads "展开" and collapses when it reads "收起", swapping the
                // label each time.
                if (all_sponsor.getText().toString().equals("展开")) {
                    all_sponsor.setText("收起");
                    CommonUtil.setListData(adapter, true, allData, 0, 20, Code.NONE);
                    // The return is required: the label was just changed to "收起", so falling
                    // through would match the second check and collapse the list at once.
                    return;
                }
                if (all_sponsor.getText().toString().equals("收起")) {
                    all_sponsor.setText("展开");
                    CommonUtil.setListData(adapter, true, threeData, 0, 20, Code.NONE);
                }
                break;
            case R.id.all_comment:
                // Saves the playback position under the raw first media path. setViewData reads
                // that same key as the seek start when it sets up the player, so playback resumes
                // where it left off. The try covers a missing media list.
                if (release_video.getVisibility() == View.VISIBLE) {
                    try {
                        SharedPreferencesManager.setValue(releaseDetail.getData().getLost().getImgs().get(0),
                                release_video.getCurrentPositionWhenPlaying());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.setClass(this, AllCommentlActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("duration", duration);
                startActivity(intent);
                break;
            case R.id.article_location:
                // The try covers reading the location fields from releaseDetail before the map
                // chooser opens.
                try {
                    navigationDialog(releaseDetail.getData().getLost().getLatitude(), releaseDetail.getData().getLost().getLongitude(), releaseDetail.getData().getLost().getPosition_detail());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.select_photo:
                selectPhotoDialog();
                break;
            // Removing the picked image hides the preview and clears imagePath, so it is no longer
            // treated as selected.
            case R.id.selected_photo_del:
                photo_view.setVisibility(View.GONE);
                imagePath = null;
                break;
            // Opens the comment dialog for this post with no target item, using the
            // "lostgoods/tocomment" path and flag 0.
            case R.id.comment:
                mCustomDialog.show();
                mCustomDialog.setData(null, id, "lostgoods/tocomment");
                mCustomDialog.setFlag(0);
                break;
            case R.id.attention:
                if (toLoginActivity())
                    return;
                // gzs == 1 means the post is followed, so the tap cancels the follow; otherwise it
                // follows. The success callbacks keep gzs in step.
                if (releaseDetail.getData().getLost().getGzs() == 1) {
                    mvpPresenter.cancelAttentionRelease(ReleaseDetailActivity.this,
                            SharedPreferencesManager.getToken(), id);
                } else {
                    mvpPresenter.attentionRelease(ReleaseDetailActivity.this,
                            SharedPreferencesManager.getToken(), id);
                }
                break;
            case R.id.participate_find:
                // 参与寻找
                if (toLoginActivity())
                    return;
                // The branch depends on the label setViewData wrote from cyxz. "参与寻找" sends a join
                // request with the location from SplashActivity and method "1"; "联系他" opens a
                // private chat with the poster. If either label changes in setViewData, these
                // checks must change too.
                if (participate_find.getText().toString().contains("参与寻找")) {
                    method = "1";
                    mvpPresenter.participateFind(ReleaseDetailActivity.this, SharedPreferencesManager.getToken(),
                            id, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon), method);
                } else if (participate_find.getText().toString().contains("联系他")) {
                    // A head-image path without "http" is treated as relative and gets the image
                    // host prefix.
                    String url = releaseDetail.getData().getLost().getHead_img();
                    if (!url.contains("http")) {
                        url = CommonAclient.getHostImg() + releaseDetail.getData().getLost().getHead_img();
                    }
                    // The user cache is refreshed before the conversation starts, so the chat
                    // screen can show the poster's name and avatar.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(releaseDetail.getData().getLost().getUser_id() + "",
                            releaseDetail.getData().getLost().getUsername(),
                            Uri.parse(url)));
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                            String.valueOf(releaseDetail.getData().getLost().getUser_id()), String.valueOf(releaseDetail.getData().getLost().getUsername()));
                }
                break;
            case R.id.love_sponsor:
                // A post with status 1, which setViewData marks as found, cannot be sponsored.
                // Otherwise the wallet is fetched first, and getMyWalletSuccess opens the sponsor
                // dialog with the balance.
                if (releaseDetail.getData().getLost().getStatus() == 1) {
                    return;
                }
                if (toLoginActivity()) return;
                mvpPresenter.getMyWallet(ReleaseDetailActivity.this,
                        SharedPreferencesManager.getToken(), "1", "10");
                break;
            default:
                break;
        }
    }


    /**
     * File path of the image attached to the next comment; set in onActivityResult and cleared by
     * either delete path.
     */
    private String imagePath;
    private boolean isSelectPhotoDialogShow = false;

    /**
     * Both choices open PictureSelector with CHOOSE_REQUEST, so the picked image arrives in
     * onActivityResult. The item listener is set again on each call, replacing the previous one on
     * the shared sheet.
     */
    private void selectPhotoDialog() {
        String[] stringItems = {"拍摄", "相册"};
        if (dialog == null) {
            dialog = new ActionSheetDialog(mContext, stringItems, null);
        }
        dialog.isTitleShow(false)
                .titleHeight(65)
                .titleTextSize_SP(15f)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333))
                .show();
        isSelectPhotoDialogShow = true;
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // 拍摄
                        PictureSelector.create(ReleaseDetailActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case 1:
                        // Min and max select counts are both 1, so despite MULTIPLE mode the
                        // gallery returns exactly one image, which is why the result handler reads
                        // only entry 0.
                        PictureSelector.create(ReleaseDetailActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * An empty stored token counts as logged out: the login screen opens and true tells the caller
     * to stop its action.
     */
    public boolean toLoginActivity() {
        if (SharedPreferencesManager.getToken().equals("")) {
            // 跳转登录页
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Replaced by every detail response, including failure codes, which is why the handlers also
     * check getData() before using it.
     */
    ReleaseDetailBean releaseDetail;
    private boolean isCurrentUser;
    /**
     * Follow state of the user shown in UserInformationDialog; set by onAttention and toggled on
     * success.
     */
    private int state;
    /**
     * Keeps the video player from being set up again, which would restart playback, when a refresh
     * calls setViewData again.
     */
    private boolean isVideoLoad=false;

    /**
     * Renders the whole page from releaseDetail. It runs after each successful load, and it resets
     * the sponsor toggle to collapsed because the adapter is refilled with threeData below.
     */
    public void setViewData() {

        all_sponsor.setText("展开");

        ImageLoader.headWith(ReleaseDetailActivity.this, releaseDetail.getData().getLost().getHead_img(), user_head);

        user_nick.setText(releaseDetail.getData().getLost().getUsername());

        release_time.setText(releaseDetail.getData().getLost().getAdd_times());

        release_title.setText(releaseDetail.getData().getLost().getTitle());

        release_content.setText(releaseDetail.getData().getLost().getContent());

        article_location.setText("  " + releaseDetail.getData().getLost().getPosition_detail());

        if (releaseDetail.getData().getLost().getGzr() == 1) {
            attention_status.setText("已关注");
        } else {
            attention_status.setText("+关注");
        }

        // The color is reset on every render so that a later span-free title does not keep earlier
        // styling.
        release_title.setTextColor(getResources().getColor(R.color.color_212d2e));
        if (releaseDetail.getData().getLost().getStatus() == 1) {

            // Appends a bracketed suffix, then greys only that suffix. The span starts at the raw
            // title's length, which matches because release_title was just set to that title.
            // Example: an 8-character title gives a span from 8 to the end of the combined text.
            release_title.setText(release_title.getText().toString() + "[\u5df2\u627e\u5230]");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(release_title.getText().toString());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")),
                    releaseDetail.getData().getLost().getTitle().length(), release_title.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            release_title.setMovementMethod(LinkMovementMethod.getInstance());
            release_title.setText(spannableStringBuilder);
            release_title.setHighlightColor(getResources().getColor(R.color.transparent));
        }


        browse_num.setText(releaseDetail.getData().getLost().getHits() + "人看过");
        if (releaseDetail.getData().getLost().getGzs() == 1) {
            release_attention.setText("已关注");
            drawable = getResources().getDrawable(R.mipmap.detail_follow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            release_attention.setCompoundDrawables(null, drawable, null, null);
        } else {
            release_attention.setText("关注此事");
            drawable = getResources().getDrawable(R.mipmap.detail_follow_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            release_attention.setCompoundDrawables(null, drawable, null, null);
        }
        // cyxz == 1 shows the contact label; otherwise the join label. Both carry the participant
        // count cyrs in brackets.
        if (releaseDetail.getData().getLost().getCyxz() == 1) {
            participate_find.setText("联系他（" + releaseDetail.getData().getLost().getCyrs() + "）");
        } else {
            participate_find.setText("参与寻找（" + releaseDetail.getData().getLost().getCyrs() + "）");
        }

        // Zero or negative amounts are both shown as "0"; the same applies to sponsor_amount
        // below.
        if (releaseDetail.getData().getLost().getMoney() > 0) {
            reward_amount.setText(releaseDetail.getData().getLost().getMoney() + "");
        } else {
            reward_amount.setText("0");
        }

        if (releaseDetail.getData().getLost().getGive_money() > 0) {
            sponsor_amount.setText(releaseDetail.getData().getLost().getGive_money() + "");
        } else {
            sponsor_amount.setText("0");
        }

        // topthree may hold more than three sponsors. Example: 5 entries give threeData 3, allData
        // 5, a visible toggle and the count "（5）"; 2 entries give both lists 2 and a hidden
        // toggle.
        if (releaseDetail.getData().getTopthree() != null && !releaseDetail.getData().getTopthree().isEmpty()) {
            sponsor_ranking_layout.setVisibility(View.VISIBLE);
            threeData.clear();
            allData.clear();
            if (releaseDetail.getData().getTopthree().size() > 3) {
                all_sponsor.setVisibility(View.VISIBLE);
                threeData.addAll(releaseDetail.getData().getTopthree().subList(0, 3));

            } else {
                all_sponsor.setVisibility(View.GONE);
                threeData.addAll(releaseDetail.getData().getTopthree());
            }
            allData.addAll(releaseDetail.getData().getTopthree());
            sponsor_num.setText("（" + releaseDetail.getData().getTopthree().size() + "）");
            CommonUtil.setListData(adapter, true, threeData, 0, 20, Code.NONE);
        } else {
            sponsor_ranking_layout.setVisibility(View.GONE);
            all_sponsor.setVisibility(View.GONE);
        }

        // If the first path contains ".mp4" the post is shown as a video of that first path only;
        // otherwise every path goes into the image grid.
        if (releaseDetail.getData().getLost().getImgs() != null) {
            List<String> imgList = releaseDetail.getData().getLost().getImgs();
            if (!imgList.isEmpty()) {
                // 判断视频
                if (imgList.get(0).contains(".mp4")) {

                    if (!isVideoLoad) {
                        isVideoLoad=true;
                        nine_grid_view.setVisibility(View.GONE);
                        release_video.setVisibility(View.VISIBLE);
                        release_video.getBackButton().setVisibility(View.GONE);

                        // The cover image is loaded from the video URL itself and used as the
                        // player's thumbnail.
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(true);

                        // As with head images, a path without "http" gets the image host prefix
                        // for both the player and its cover.
                        if (imgList.get(0).contains("http")) {
                            release_video.setUp(imgList.get(0), true, "");
                            //增加封面
                            ImageLoader.bgWith(mContext, imgList.get(0), imageView);
                        } else {
                            release_video.setUp(CommonAclient.getHostImg() + imgList.get(0), true, "");
                            //增加封面
                            ImageLoader.bgWith(mContext, CommonAclient.getHostImg() + imgList.get(0), imageView);
                        }

                        release_video.setThumbImageView(imageView);

                        // 从上次的播放位置开始，WiFi下自动播放
                        int oldIntValue = SharedPreferencesManager.getIntValue(imgList.get(0));
                        release_video.setSeekOnStart(oldIntValue);
                        // Playback starts by itself only on Wi-Fi, by simulating a tap on the
                        // start button; otherwise the user taps to play.
                        if (NetUtil.isWifiConnected(mContext)) {
                            release_video.getStartButton().performClick();
                        }
                    }

                    //设置全屏按键功能
                    release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            release_video.startWindowFullscreen(mContext, true, true);
                        }
                    });
                } else {
                    nine_grid_view.setVisibility(View.VISIBLE);
                    release_video.setVisibility(View.GONE);

                    // A new adapter is built on every render, so refreshed image lists replace the
                    // old grid.
                    nine_grid_view.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgList));

                    nine_grid_view.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            // 要打开的图片位置
                            intent.putExtra("image_index", position);
                            // 图片url,即图片列表
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imgList);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                nine_grid_view.setVisibility(View.GONE);
                release_video.setVisibility(View.GONE);
            }
        } else {
            nine_grid_view.setVisibility(View.GONE);
            release_video.setVisibility(View.GONE);
        }

        comment_view.setVisibility(View.VISIBLE);
        if (releaseDetail.getData().getComment() != null) {
            // The count shows the post's comment_num, not the size of the list returned with the
            // detail.
            comment_num.setText("（" + releaseDetail.getData().getLost().getComment_num() + "）");
            CommonUtil.setListData(commentListAdapter, true, releaseDetail.getData().getComment(), Code.NO_FRIEND);
        }

    }

    /**
     * Fills one podium slot with the head image, name and money of the topthree entry at position;
     * that index must exist.
     */
    public void setTopThree(RoundedImageView head, TextView diamond, TextView name, int position) {
        ImageLoader.headWith(mContext, releaseDetail.getData().getTopthree().get(position).getHead_img(), head);
        name.setText(releaseDetail.getData().getTopthree().get(position).getUsername());
        diamond.setText(releaseDetail.getData().getTopthree().get(position).getMoney() + "");
    }

    @Override
    public void getReleaseDetailSuccess(String json) {
        // The refresh spinner stops before the code is checked, so it stops for every outcome.
        // Code 201 shows the message and closes the page; other non-success codes only show the
        // message. A success without data or lost returns silently and leaves the views as they
        // were.
        detail_refresh.setRefreshing(false);
        releaseDetail = gson.fromJson(json, ReleaseDetailBean.class);
        if (releaseDetail.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (releaseDetail.getData() == null || releaseDetail.getData().getLost() == null) {
                return;
            }
            setViewData();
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

    /**
     * Shared parse target, overwritten by each callback that reads a CommentResult.
     */
    private CommentResult result;

    @Override
    public void attentionReleaseSuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            release_attention.setText("已关注");
            releaseDetail.getData().getLost().setGzs(1);
            drawable = getResources().getDrawable(R.mipmap.detail_follow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            release_attention.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void attentionReleaseFailed() {
        ToastUtils.showToast("关注失败");
    }

    @Override
    public void cancelAttentionReleaseSuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            releaseDetail.getData().getLost().setGzs(0);
            release_attention.setText("关注此事");
            drawable = getResources().getDrawable(R.mipmap.detail_follow_none);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            release_attention.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void cancelAttentionReleaseFailed() {
        ToastUtils.showToast("取消关注失败");
    }

    @Override
    public void attentionOperationSuccess(String json) {
        // isCurrentUser picks the target. If true, the author's gzr and label flip. If false, the
        // reply belongs to the user dialog: state toggles (1 becomes 0, 0 becomes 1), is pushed to
        // the dialog, and isCurrentUser returns to true.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (isCurrentUser) {
                // 关注和取消关注
                if (releaseDetail.getData().getLost().getGzr() == 1) {
                    attention_status.setText("+关注");
                    releaseDetail.getData().getLost().setGzr(0);
                } else {
                    attention_status.setText("已关注");
                    releaseDetail.getData().getLost().setGzr(1);
                }
            } else {
                // 用户信息弹窗中的用户
                if (state == 1) {
                    state = 0;
                } else {
                    state = 1;
                }
                informationDialog.setState(state);
                isCurrentUser = true;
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
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (method.equals("1")) {
                ToastUtils.showToast("参与寻找成功");
                mvpPresenter.refreshReleaseDetail(ReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
            }
        } else if (result.getCode() == 201) {
            mvpPresenter.refreshReleaseDetail(ReleaseDetailActivity.this, SharedPreferencesManager.getToken(), id);
            ToastUtils.showToast(result.getMsg());
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void participateFindFailed() {
        if (method.equals("1")) {
            ToastUtils.showToast("参与寻找失败");
        } else {
            ToastUtils.showToast("分享失败");
        }
    }

    /**
     * Created the first time the wallet loads; sponsorSuccess and sponsorFailed dismiss it, which
     * works because sponsoring only starts from this dialog.
     */
    LoverSponsorDialog loverSponsorDialog;


    @Override
    public void sponsorSuccess(String json, String method) {
        // 关闭赞助弹窗
        loverSponsorDialog.dismiss();
        CommentResult result = new Gson().fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("赞助成功");
            // 刷新页面
            mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void sponsorFailed() {
        // 关闭赞助弹窗
        loverSponsorDialog.dismiss();
        ToastUtils.showToast("爱心赞助失败");
    }

    MyWalletBean myWallet;

    @Override
    public void getMyWalletSuccess(String json) {
        // The dialog is built once with the presenter so it can submit the sponsorship itself. It
        // is shown before setId passes the post id and the wallet's total_money as the available
        // balance.
        myWallet = new Gson().fromJson(json, MyWalletBean.class);
        if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (loverSponsorDialog == null) {
                loverSponsorDialog = new LoverSponsorDialog(ReleaseDetailActivity.this, mvpPresenter);
                loverSponsorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loverSponsorDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            loverSponsorDialog.show();
            loverSponsorDialog.setId(id, myWallet.getData().getTotal_money());
        } else {
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {
        ToastUtils.showToast("获取可用金币数据失败");
    }

    @Override
    public void commentZanSuccess(String json, int position) {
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

    /**
     * 高德地图和百度地图导航
     *
     * @param lat     目的地纬度
     * @param lng     目的地经度
     * @param address 目的地地址
     */
    private void navigationDialog(final String lat, final String lng, final String address) {
        String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.isTitleShow(false)
                .titleTextSize_SP(14.5f)
                .itemTextColor(mContext.getResources().getColor(R.color.color_666))
                .cancelText(mContext.getResources().getColor(R.color.color_5a5a5a))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                switch (pos) {
                    case 0:
                        if (MapNaviUtils.isGdMapInstalled()) {
                            MapNaviUtils.openGaoDeNavi(mContext, 0, 0, null, Double.parseDouble(lat), Double.parseDouble(lng), address);
                        } else {
                            ToastUtils.showToast("您还未安装高德地图！");
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("下载高德地图？").setPositiveButton("下载", (dialogInterface, i) -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://www.autonavi.com/"));
                                mContext.startActivity(intent);
                            }).setNegativeButton(R.string.cancel, null).show();
                        }
                        dialog.dismiss();
                        break;

                    case 1:
                        if (MapNaviUtils.isBaiduMapInstalled()) {
                            MapNaviUtils.openBaiDuNavi(mContext, 0, 0, null, Double.parseDouble(lat), Double.parseDouble(lng), address);
                        } else {
                            ToastUtils.showToast("您还未安装百度地图！");
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("下载百度地图？").setNegativeButton("取消", null).setPositiveButton("下载", (dialogInterface, which) -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://map.baidu.com/zt/client/index/"));
                                mContext.startActivity(intent);
                            }).show();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the video is full screen, back only leaves full screen; otherwise the page closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    photo_view.setVisibility(View.VISIBLE);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ImageLoader.bgWith(this, selectList.get(0).getPath(), selected_photo);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getPath().contains("content://")) {
                            selectList.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(selectList.get(i).getPath())));
                        }
                    }
                    // 设置图片，弹窗
                    if (mCustomDialog != null) {
                        mCustomDialog.show();
                        mCustomDialog.setImg(selectList.get(0).getPath());
                    }
                    imagePath = selectList.get(0).getPath();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback is paused with the page and all players are released in onDestroy.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Called by a swipe on detail_refresh to reload the post.
     */
    @Override
    public void onRefresh() {
        // 刷新数据
        mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
    }

    @Override
    public void onAttention(int state, String user_id) {
        isCurrentUser = false;
        this.state = state;
        // 用户关注弹窗回调
        if (state == 1) {
            mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "1", user_id);
        } else {
            mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "0", user_id);
        }
    }

    @Override
    public void onShareClick() {
        // 分享点击操作
        mvpPresenter.participateFind(ReleaseDetailActivity.this, SharedPreferencesManager.getToken(),
                id, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon), method);
    }

    @Override
    public void onImgDelete() {
        imagePath = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击头像显示用户信息弹窗
        informationDialog.show();
        informationDialog.setUser_id(String.valueOf(releaseDetail.getData().getTopthree().get(position).getUser_id()));
    }

    @Override
    public void refreshData() {
        mvpPresenter.refreshReleaseDetail(this, SharedPreferencesManager.getToken(), id);
    }

    private int zanStatus;

    @Override
    public void commentZan(int id, int position, int zanStatus) {
        this.zanStatus = zanStatus;
        // 点赞/取消点赞的回调
        if (zanStatus == 1) {
            mvpPresenter.commentCancelZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        } else {
            mvpPresenter.commentZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        }
    }
}
