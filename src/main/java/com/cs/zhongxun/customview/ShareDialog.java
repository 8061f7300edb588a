/*
 * Bottom sheet that shares an invitation text to WeChat, either to Moments through
 * WechatShareManager or to a chat through ShareFileUtils. setCode builds the text from the stored
 * nickname, the download address and an invite code. A tap shares that text and dismisses the
 * dialog, and three seconds later the handler calls OnShareClickListener.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cs.zhongxun.R;
import com.cs.zhongxun.manager.WechatShareManager;
import com.cs.zhongxun.util.ShareFileUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    LinearLayout share_pengyouquan;
    LinearLayout share_chat;

    OnShareClickListener listener;
    private String shareData;
    private WechatShareManager mShareManager;
    String code;

    public void setCode(String code) {
        this.code = code;
        // Only the local copy becomes empty: the text shows an empty code, while the code field
        // keeps null.
        if (code == null) {
            code = "";

        }
        // Must run before a share button is tapped, otherwise shareData is still null when it is
        // passed on.
        shareData = "免费下载，" + SharedPreferencesManager.getValue("zhongxunuser_nick") + "邀您加入【众荐】更多惊喜免费下载、免费使用\uD83D\uDD3D " + SharedPreferencesManager.getValue("zhongxundownload_url") + "官方登录邀请码：" + code;
    }

    /**
     * Binds to the looper of the thread that builds the dialog, so the dialog has to be built on a
     * thread with a Looper, normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, the delayed post from onClick, triggers the listener.
            if (msg.what == 1)
                listener.onShareClick();
        }
    };

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ShareDialog(@NonNull Context context, OnShareClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, so it exists before any button can be tapped.
        mShareManager = WechatShareManager.getInstance(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(inflate);
        share_pengyouquan = inflate.findViewById(R.id.share_pengyouquan);
        share_chat = inflate.findViewById(R.id.share_chat);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.mystyle);
        share_pengyouquan.setOnClickListener(this);
        share_chat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_pengyouquan:
                WechatShareManager.ShareContentText shareContentText = mShareManager.getShareContentText(shareData);
                // 1: 分享到朋友圈
                mShareManager.shareByWebchat(shareContentText, 1);
                dismiss();
                // Posted after dismiss, so the listener fires three seconds later even though the
                // dialog is already gone.
                handler.sendEmptyMessageDelayed(1, 3000);
                break;
            case R.id.share_chat:
                ShareFileUtils.shareWechatFriend(context, shareData);
                dismiss();
                handler.sendEmptyMessageDelayed(1, 3000);
                break;
        }
    }

    public interface OnShareClickListener {
        public void onShareClick();
    }
}
