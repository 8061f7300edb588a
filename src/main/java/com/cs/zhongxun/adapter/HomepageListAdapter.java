/*
 * Binds each home-page post into a list row with the poster's avatar, nickname, time, title,
 * content, location, view count and reward, plus either a video player or a nine-image grid chosen
 * by the first media path. Taps on the avatar or the row go to the login screen when no token is
 * stored. Otherwise they open a user page or one of three detail screens, chosen by whether the
 * post is the user's own and by the list type given to the constructor. Video playback position is
 * kept in SharedPreferencesManager under the video path: it is set to zero on bind and saved when
 * another user's post is opened. A private helper builds a two-choice sheet that hands a
 * destination to one of two map apps.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ImagePagerActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.activity.ReleaseDetailActivity;
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.MapNaviUtils;
import com.cs.zhongxun.util.NetUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class HomepageListAdapter extends BaseQuickAdapter<HomepageBean.DataBean, BaseViewHolder> {
    com.cs.zhongxun.inter.OnItemClickListener listener;
    /**
     * Shared by every NineImageAdapter created in convert, so all grids center-crop and cross-fade
     * without building new options for each row.
     */
    private final RequestOptions mRequestOptions = new RequestOptions().centerCrop();
    private final DrawableTransitionOptions mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

    /**
     * Passed to the owner's detail screen as "flag"; for other users' posts the value "1" selects
     * LostReleaseDetailActivity and any other value selects ReleaseDetailActivity.
     */
    String type;

    public HomepageListAdapter( String type) {
        super(R.layout.item_home_page,new ArrayList<>());
        this.type=type;
    }

    /**
     * Runs for every row bind, including rows recycled from other items, so each view's content,
     * visibility and click listener is set again on every call.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.DataBean item) {
        RoundedImageView userHead = helper.itemView.findViewById(R.id.comment_user_head);
        TextView nick = helper.itemView.findViewById(R.id.comment_user_nick);
        TextView time = helper.itemView.findViewById(R.id.comment_time);
        TextView content = helper.itemView.findViewById(R.id.release_content);
        TextView title = helper.itemView.findViewById(R.id.comment_title);
        TextView location = helper.itemView.findViewById(R.id.article_location);
        NineGridView nineGridView = helper.itemView.findViewById(R.id.nine_grid_view);
        StandardGSYVideoPlayer video = helper.itemView.findViewById(R.id.community_video);
        RelativeLayout reward_amount_bg = helper.itemView.findViewById(R.id.reward_amount_bg);
        TextView reward_amount = helper.itemView.findViewById(R.id.reward_amount);
        TextView browse_num = helper.itemView.findViewById(R.id.browse_num);
        nick.setText(item.getUsername());
        time.setText(item.getAdd_times());
        content.setText(item.getContent());
        title.setText(item.getTitle());
        // Applied on every bind so a recycled row starts from the same base color before any
        // status styling.
        title.setTextColor(mContext.getResources().getColor(R.color.color_212d2e));
        // For status 1 the marker meaning "found" is appended and only that suffix is greyed: a
        // title "Lost wallet" (11 chars) becomes 16 chars, and the span covers 11 to 16.
        if (item.getStatus() == 1) {
            title.setText(title.getText().toString()+"[已找到]");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(title.getText().toString());
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#bdbdbd")),
                    item.getTitle().length(),title.getText().toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setMovementMethod(LinkMovementMethod.getInstance());
            title.setText(builder);
            title.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        }

        location.setText("  " + item.getPosition_detail());
        browse_num.setText(item.getHits()+"人看过");
        ImageLoader.headWith(mContext, item.getHead_img(), userHead);

        // The null check below uses the getter again, and imgs is only read after it passes; null
        // and empty lists both hide the grid and the player.
        List<String> imgs = item.getImgs();
        if (item.getImgs() != null) {
            if (!imgs.isEmpty()) {
                // Only the first path is checked: if it contains ".mp4" the whole row is treated
                // as one video, and any later paths are ignored.
                if (imgs.get(0).contains(".mp4")) {
                    //视频
                    nineGridView.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                    video.getBackButton().setVisibility(View.GONE);
                    // Sets the stored playback position for this path back to zero on every bind,
                    // under the unprefixed path that the row click later writes to.
                    SharedPreferencesManager.setValue(imgs.get(0),0);
                    // A new cover view is made per bind because the player takes the thumbnail
                    // view itself, so one view cannot be shared between rows.
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(true);
                    // Paths containing "http" are used as they are; any other path is treated as
                    // relative and gets the host prefix from CommonAclient.getHostImg().
                    if (imgs.get(0).contains("http")) {
                        video.setUp(imgs.get(0), true, "");
                        ImageLoader.bgWith(mContext, imgs.get(0), imageView);
                    } else {
                        video.setUp(CommonAclient.getHostImg()+imgs.get(0), true, "");
                        ImageLoader.bgWith(mContext, CommonAclient.getHostImg()+imgs.get(0), imageView);
                    }
                    // 设置封面
                    video.setThumbImageView(imageView);
                    //只有第一项的视频自动播放
                    if (helper.getAdapterPosition() == 0) {
                        //判断wifi再自动开启播放
                        if (NetUtil.isWifiConnected(mContext)) {
                            // Simulates a tap on the start button, so autoplay only happens for
                            // the row at adapter position 0 and only on Wi-Fi.
                            video.getStartButton().performClick();
                        }
                    }
                    // Replaces the player's own fullscreen handling with a call that opens the
                    // full-screen window from this context.
                    video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            video.startWindowFullscreen(mContext, true, true);
                        }
                    });
                }else{
                    nineGridView.setVisibility(View.VISIBLE);
                    video.setVisibility(View.GONE);
                    //九宫格
                    NineImageAdapter jgvAdapter = new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgs);
                    nineGridView.setAdapter(jgvAdapter);
                    nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("image_index", position);
                            // Passes the tapped index and the full path list; the cast requires
                            // the bean's list to be an ArrayList at runtime.
                            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imgs);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } else {
                // The same hidden state is used for an empty list and for a null list, so neither
                // media view stays visible from a recycled row.
                nineGridView.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
            }
        }else{
            nineGridView.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
        }

        // String concatenation turns the amount into text whatever its numeric type.
        reward_amount.setText(item.getMoney() + "");

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An empty stored token means the user is not logged in, so the avatar tap opens
                // login instead of the profile.
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    //跳转到其他用户页面
                    intent.setClass(mContext, UserInformationActivity.class);
                    // The user id is sent as a string extra named "userId".
                    intent.putExtra("userId",item.getUser_id()+"");
                    mContext.startActivity(intent);
                }
            }
        });

        // 点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The login check comes before the ownership check, so logged-out users always
                // reach login whatever the post.
                if (!SharedPreferencesManager.getToken().equals("")) {
                    // The poster's id is compared as a string with the stored "zhongxunid" value;
                    // a match opens the owner's detail screen with the list type and the post
                    // status.
                    if ((item.getUser_id()+"").equals(SharedPreferencesManager.getValue("zhongxunid"))) {
                        intent.setClass(mContext, MyReleaseDetailActivity.class);
                        intent.putExtra("id", item.getId() + "");
                        intent.putExtra("flag", type);
                        intent.putExtra("state", item.getStatus());
                        mContext.startActivity(intent);
                    } else {
                        // For other users' posts, type "1" opens the lost-item detail screen and
                        // every other type opens the general one; both get the post id.
                        if (type.equals("1")) {
                            intent.setClass(mContext, LostReleaseDetailActivity.class);
                        } else {
                            intent.setClass(mContext, ReleaseDetailActivity.class);
                        }
                        intent.putExtra("id", item.getId() + "");
                        // Visibility stands in for "this row is a video", because only the video
                        // branch shows the player; the current position is saved under the same
                        // key that was set to zero at bind.
                        if (video.getVisibility()==View.VISIBLE){
                            SharedPreferencesManager.setValue(imgs.get(0),video.getCurrentPositionWhenPlaying());
                        }
                        mContext.startActivity(intent);
                    }
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //导航弹出框
    private void navigationDialog(String latitude, String longLatitude, String address) {
        // Shows two map choices as an action sheet; latitude and longitude come in as strings and
        // are parsed only when a choice is tapped, so text that is not a number throws
        // NumberFormatException at that point.
        String[] indexSelect = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, indexSelect, null)
                .isTitleShow(false)
                .titleTextSize_SP(14.5f)
                .itemTextColor(mContext.getResources().getColor(R.color.color_666))
                .cancelText(mContext.getResources().getColor(R.color.color_5a5a5a));
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choice 0 passes an origin of 0.0, 0.0 with a null name, so only the destination
                // coordinates and address are given to the map app.
                if (position == 0) {          //高德导航
                    if (MapNaviUtils.isGdMapInstalled()) {
                        MapNaviUtils.openGaoDeNavi(mContext, 0.0, 0.0,
                                null, Double.parseDouble(latitude), Double.parseDouble(longLatitude), address);
                    } else {
                        // When the app is missing, a toast is shown and then a confirm dialog
                        // whose positive button opens the download page in a browser.
                        ToastUtils.showToast("您还未安装高德地图！");
                        new AlertDialog.Builder(mContext)
                                .setMessage("下载高德地图？")
                                .setPositiveButton("下载", (dialogInterface, which) -> {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://www.autonavi.com/")));
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                    // The sheet is dismissed after either branch, whether navigation started or
                    // the download prompt appeared.
                    dialog.dismiss();
                } else if (position == 1) {       //百度导航
                    // Choice 1 follows the same flow with the second map app and its own install
                    // check and download page.
                    if (MapNaviUtils.isBaiduMapInstalled()) {
                        MapNaviUtils.openBaiDuNavi(mContext, 0.0, 0.0, null,
                                Double.parseDouble(latitude), Double.parseDouble(longLatitude), address);
                    } else {
                        ToastUtils.showToast("您还未安装百度地图！");
                        new AlertDialog.Builder(mContext)
                                .setMessage("下载百度地图？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("下载", (dialogInterface, which) -> {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://map.baidu.com/zt/client/index/")));
                                }).show();
                    }
                    dialog.dismiss();
                }
            }
        });
    }
}
