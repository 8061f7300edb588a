/*
 * Main screen that hosts a bottom action bar, whose fragments it manages through the support
 * FragmentManager. On start-up it selects Exo2 as the video kernel. When a login token is stored,
 * it fetches the user's profile and copies parts of it into preferences and the Rong IM user
 * cache. When a chat token is stored, it connects to Rong IM and registers broadcasts that adjust
 * count. A receiver registered in onStart lets a "finishMainActivity" broadcast close the screen.
 * Back exits to the home screen on a second press within three seconds, unless a full-screen video
 * consumes it.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseApplication;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.chat.SealUserInfoManager;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.BottomActionBar;
import com.cs.zhongxun.customview.RegisterNoticeDialog;
import com.cs.zhongxun.manager.BroadcastManager;
import com.cs.zhongxun.presenter.MainPresenter;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.ScreenUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MainVew;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainVew, ImageWatcherHelper.Provider, RegisterNoticeDialog.AgreeRegisterListener, IUnReadMessageObserver {


    public ImageWatcherHelper iwHelper;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the toast.
     */
    public long backTime;
    @BindView(R.id.bottom_action_bar)
    public BottomActionBar bottomActionBar;
    RegisterNoticeDialog noticeDialog;
    /**
     * Registered in the first onStart and unregistered in onDestroy.
     */
    FinshReceiver mFinsh;
    /**
     * Incremented by each "update_red_dot" broadcast and reset to 0 by "clear_notification_dot".
     */
    public int count;
    /**
     * Read from the intent extras, with false as the default when they are absent.
     */
    public boolean isFirstLogin;
    private boolean isFirst;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getScreenMode() {
        // Returns 2 on devices without a notch and -1 on notched ones. The base class interprets
        // the value.
        if (!ScreenUtils.hasNotchScreen(this)) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    protected void loadViewLayout() {
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin", false);
        isFirst = getIntent().getBooleanExtra("isFirst",false);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Created after binding and handed out through iwHelper() to satisfy
        // ImageWatcherHelper.Provider.
        iwHelper = ImageWatcherHelper.with(this, new ImageLoader.GlideSimpleLoader());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 使用 Exo2 播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        // An empty token means no login, so the profile request is skipped.
        if (!SharedPreferencesManager.getToken().equals("")) {
            mvpPresenter.getMyInfo(this, SharedPreferencesManager.getToken());
        }
        // All chat setup depends on a stored Rong token; without one, no broadcasts or observer
        // are registered.
        if (!SharedPreferencesManager.getValue("zhongxunrong_token").equals("")) {
            connect(SharedPreferencesManager.getValue("zhongxunrong_token"));
            BroadcastManager.getInstance(this).addAction("update_red_dot", new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    count++;

                }
            });
            BroadcastManager.getInstance(this).addAction("clear_notification_dot", new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    count = 0 ;
                }
            });
            // 监听这些会话类型的未读消息数变化
            Conversation.ConversationType[] conversationTypes = {
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP,
                    Conversation.ConversationType.SYSTEM,
                    Conversation.ConversationType.PUBLIC_SERVICE,
                    Conversation.ConversationType.APP_PUBLIC_SERVICE
            };

            // Registers this activity for unread-count changes in the listed conversation types,
            // delivered to onCountChanged.
            RongIM.getInstance().addUnReadMessageCountChangedObserver(this,conversationTypes);
        }

    }

    @Override
    protected void bindViews() {
        // A coordinate of exactly 0.0 from SplashActivity is taken as a failed location fix.
        // Either one being zero triggers the toast.
        if (SplashActivity.lat == 0.0 || SplashActivity.lon == 0.0) {
            ToastUtils.showToast("定位失败，请检查权限设置");
        }
        bottomActionBar.setFragmentManager(getSupportFragmentManager());

    }


    @Override
    protected void setListener() {

    }

    /**
     * Deletes the directory at path recursively. It does nothing when the path is missing or is
     * not a directory.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        deleteDirWihtFile(dir);
    }

    public static void deleteDirWihtFile(File file) {
        if (file == null || !file.exists() || !file.isDirectory())
            return;
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                child.delete();
            } else {
                deleteDirWihtFile(child);
            }
        }
        // The directory itself is deleted last, because File.delete fails on a directory that is
        // not empty.
        file.delete();
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: presses at 10000 and 12500 ms differ by 2500, so the app exits. Presses at
        // 10000 and 13500 differ by 3500, so the toast shows again and backTime becomes 13500.
        if (now - this.backTime < 3000) {
            // Sends the user to the launcher's home screen, then finishes this activity.
            Intent homeIntent = new Intent("android.intent.action.MAIN");
            homeIntent.addCategory("android.intent.category.HOME");
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
            return;
        }
        Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        this.backTime = now;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    MyInfoBean myInfo;

    @Override
    public void getMyInfoSuccess(String result) {

        Logger.e("--个人信息-" + result);
        myInfo = new Gson().fromJson(result, MyInfoBean.class);
        // Only code 200 saves the profile; otherwise the server message is shown.
        if (myInfo.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            String head_img = myInfo.getData().getHead_img();
            SharedPreferencesManager.setValue("zhongxuninvite_code", myInfo.getData().getInvite_code());
            SharedPreferencesManager.setValue("zhongxunuser_nick", myInfo.getData().getUsername());
            SharedPreferencesManager.setValue("zhongxundownload_url", myInfo.getData().getAndroid_downloadlink());
            SharedPreferencesManager.setValue("zhongxunid", myInfo.getData().getId());
            // A relative avatar path is prefixed with the API host. Any value containing "http" is
            // kept as it is; a user without an avatar keeps null.
            if (head_img != null && !head_img.contains("http")) {
                head_img = CommonAclient.getHostImg() + myInfo.getData().getHead_img();
            }
            // Refreshes Rong IM's cache so chats show the current name and avatar. The id is
            // turned into a string by concatenation with "".
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + myInfo.getData().getId(), myInfo.getData().getUsername(), head_img == null ? null : Uri.parse(head_img)));

        } else {
            ToastUtils.showToast(myInfo.getMsg());
        }


    }

    /**
     * Lets other components close this screen by sending the "finishMainActivity" broadcast.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 只注册一次，onDestroy 里注销
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            IntentFilter filter = new IntentFilter("finishMainActivity");
            registerReceiver(mFinsh, filter);
        }
    }

    @Override
    public void getMyInfoFailed() {
        ToastUtils.showToast("获取我的信息失败");
    }

    @Override
    public void argeeRegsiter() {
        // Stores false under "isFirst" before closing the notice dialog.
        SharedPreferencesManager.setValue("isFirst",false);
        noticeDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onStart.
        unregisterReceiver(mFinsh);
        // 与 addUnReadMessageCountChangedObserver 成对
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        GSYVideoManager.releaseAllVideos();

    }

    private void connect(String token) {

        // Connects only when the current process name equals the package name, so the app's other
        // processes skip the connection.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("LoginActivity", "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userId) {
                    // Once connected, loads the stored users' info for chat display.
                    SealUserInfoManager.getInstance().getAllUserInfo();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Connection errors are only logged with their numeric code.
                    Log.e("MainActivity", errorCode.getValue() + "");


                }
            });
        }
    }

    @Override
    public void onCountChanged(int i) {

    }

}
