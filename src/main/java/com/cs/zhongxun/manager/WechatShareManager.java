/*
 * Sends plain text to a chosen WeChat scene through the WeChat SDK. The API object is created once
 * per process and registered with the app id. The caller wraps the text with getShareContentText
 * and passes it to shareByWebchat. If the client app is not installed, a toast is shown instead of
 * sending.
 */
package com.cs.zhongxun.manager;

import android.content.Context;

import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（文字）
 */
public class WechatShareManager {
    private static WechatShareManager mInstance;
    private IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        // Uses the application context so the cached API object does not hold an activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Code.WX_APP_ID, true);
        mWXApi.registerApp(Code.WX_APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * 要分享的文字
     */
    public ShareContentText getShareContentText(String content) {
        return new ShareContentText(content);
    }

    /**
     * 分享文字；shareType 为微信的场景：0 好友（WXSceneSession），1 朋友圈（WXSceneTimeline）
     */
    public void shareByWebchat(ShareContentText shareContent, int shareType) {
        if (!mWXApi.isWXAppInstalled()) {
            ToastUtils.showToast("您的设备未安装微信客户端");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        // The same text is used for the message body and its description.
        textObj.text = shareContent.getContent();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareContent.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a transaction id from the current millisecond so that responses can be
        // told apart.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType;
        mWXApi.sendReq(req);
    }

    public static class ShareContentText {
        private String content;

        public ShareContentText(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
