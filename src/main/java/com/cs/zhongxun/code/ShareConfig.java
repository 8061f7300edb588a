/*
 * Share-platform settings held as string constants: an app key, per-platform ids and secrets, and
 * enable and bypass-approval flags. Both friend-chat and circle entries point at the same id and
 * secret values for one platform.
 */
package com.cs.zhongxun.code;

/**
 * @function 分享配置类
 */
public class ShareConfig {

    /************************************************************************************
     *************************************关于appid*************************************
     *全局设置
     * 1. Appkey为mob平台申请的应用程序id;
     * 2. Appsecret为mob平台申请的应用程序密匙;
     * 3. enble为appid或者appsecret是否可用,建议统一配置为true ;
     * 3. bypassApproval旁路审核值.
     */
    public static final String APPKEY = "YOUR_MOB_APPKEY";
    public static final String APPSECRET_WXFRIEND = "YOUR_SHARE_WX_APP_SECRET";
    public static final String APPID_WXFRIEND = "YOUR_SHARE_WX_APP_ID";
    public static final String APPKEY_QQFRIEND = "YOUR_SHARE_QQ_APPKEY";
    public static final String APPSECRET_CIRCLE_FRIEND = "YOUR_SHARE_WX_APP_SECRET";
    public static final String APPID_CIRCLE_FRIEND = "YOUR_SHARE_WX_APP_ID";
    public static final String APPID_QQFRIEND = "YOUR_SHARE_QQ_APP_ID";

    //平台是否可用
    public static final String ENABLE_WXFRIEND = "true";
    public static final String ENABLE_QQFRIEND = "true";
    public static final String ENABLE_CIRCLE_FRIEND = "true";

    //是否使用旁路
    public static final String BYPASSAPPROVAL_WXFRIEND = "false";
    public static final String BYPASSAPPROVAL_QQFRIEND = "false";
    public static final String BYPASSAPPROVAL_CIRCLE_FRIEND = "fasle";

}
