/*
 * App-wide constants in one class. They cover string keys for activity events, int codes for
 * empty-page kinds, order tabs and community features, activity request and result codes,
 * share-type names, package names of other apps, and third-party app credentials. Nothing is
 * computed here. Each value matters only where other code compares against it, so changing a value
 * breaks every place that checks for the old one.
 */
package com.cs.zhongxun.code;

/*
 * 系统常量类
 */
public class Code {

    /**
     * Event keys are matched by their string values, so each value must stay unique among the keys
     * that share one listener.
     */
    public static final String CREATEACTIVITY = "createActivity";

    public static final String FINISHACTIVITY = "finishActivity";

    public static final String REFRESHACTIVITY = "refreshActivity";

    public static final String FINISHMAINACTIVITY = "finishMainActivity";

    public static final String FINISHPWDACTIVITY = "finishPwdActivity";

    /**
     * Signals that the main page should reload.
     */
    public static final String REFRESHMAINACTIVITY = "refreshMainActivity";//主页刷新

    public static final String TO_HOMGPAGE = "to_homgpage";

    public static final String CLICK_HOME_COUPON = "click_coupon";

    public static final String REGISTER = "register";    //跳转注册

    /**
     * 编辑信息
     */
    public static final String EDIT = "1";
    /**
     * 我的收货地址
     */
    public static final String REFRESHADDRESS = "refreshAddess";
    /**
     * A separate key from REFRESHADDRESS, whose value is "refreshAddess", so a listener for one
     * does not fire for the other.
     */
    public static final String REFRESH_ADDRESS = "refresh_address";

    /**
     * 购物车
     */
    public static final String CLICK_SHOPPING_CAR = "click_shopping_car";
    public static final String REFRESH_SHOPPING_CAR = "refresh_shopping_car";

    /**
     * Empty-page kinds are numbered 1 to 10 with no gaps, and NONE is 0, outside that range.
     */
    public static final int NO_SEARCH_RESULT = 1;
    public static final int NO_MESSAGE = 2;
    public static final int NO_ORDER = 3;
    public static final int NO_ADDRESS = 4;
    public static final int NO_RECORD = 5;
    public static final int NO_NETWORK = 6;
    public static final int NO_YOUHUI = 7;
    public static final int NO_FRIEND = 8;
    public static final int NO_DATA = 9;
    public static final int NO_SHOPPING_CAR = 10;
    public static final int NONE = 0;

    /**
     * Key under which the logged-in user's info is stored.
     */
    public static final String LOGIN_USERINFO = "userinfo";

    //微信appid
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //微信App secret
    public static final String WX_APP_APPSECRET = "YOUR_WX_APP_SECRET";
    //腾讯appid
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    //腾讯appkey
    public static final String TX_APPKEY = "YOUR_TX_APPKEY";

    /**
     * Same number as the HTTP OK status, checked against the code field of API responses.
     */
    public static final int RESPONSE_SUCCESS_CODE = 200; //接口请求成功返回的code码

    /**
     * 分享类型
     */
    public static final String MOB_PHONE = "phone";
    public static final String MOB_QQ = "qq";
    public static final String MOB_QZONE = "qzone";
    public static final String MOB_WX = "wx";
    /**
     * The value "wchat" differs from the constant name, and comparisons see only the value.
     */
    public static final String MOB_WX_PYQ = "wchat";
    public static final String MOB_FACEBOOK = "facebook";
    public static final String MOB_TWITTER = "twitter";

    /***用户id**/
    public final static String SEALTALK_LOGIN_ID = "loginid";
    /**
     * 融云系统消息ID
     */
    public static final String SYSTEM_MESSAGE_ID = "10000000";

    /**
     * The request code 3001 goes with the result code 3002 that the picking screen returns.
     */
    public static final int ADDRESS_REQUEST_CODE = 3001;
    public static final int ADDRSS_RESULT_CODE = 3002;

    /**
     * Contains non-ASCII characters, so any bytes made from it depend on the charset, and hashing
     * must use one charset throughout.
     */
    public static final String SALT = "+——）（¥%……&」「POI》。？";

    /**
     * 操作类型
     */
    public static final String OPERATING_TYPE_COMMENT = "1";
    /**
     * Operation types are the strings "1" to "4", not ints.
     */
    public static final String OPERATING_TYPE_FAVORITE = "2";
    public static final String OPERATING_TYPE_FORWARD = "3";
    public static final String OPERATING_TYPE_CLICK_ZAN = "4";


    /**
     * Community feature kinds 1 to 4.
     */
    public static final int COMMUNITY_FEATURES_EAT = 1;
    public static final int COMMUNITY_FEATURES_APPOINTMENT = 2;
    public static final int COMMUNITY_FEATURES_CLOTHES = 3;
    public static final int COMMUNITY_FEATURES_PSYCHOLOGICAL = 4;

    /**
     * Find-type values are the strings "0" to "2", so "0" here is a real type and not an empty
     * marker.
     */
    public static final String TYPE_XUNRENXUNWU = "0";
    public static final String TYPE_SHIWURENLING = "1";
    public static final String TYPE_ANY_FIND = "2";

    /**
     * 订单类型
     **/
    public static final int ORDER_TYPE_ALL = 1; //全部订单
    /**
     * Order tabs run from 1 to 6, and 1 means all orders with no status filter.
     */
    public static final int ORDER_TYPE_WAIT_PAY = 2;//待付款
    public static final int ORDER_TYPE_WAIT_SEND = 3;//待发货
    public static final int ORDER_TYPE_WAIT_RECEIVE = 4;//待收货
    public static final int ORDER_TYPE_ORDER_REFUND = 5;//退款/售后
    public static final int ORDER_TYPE_ORDER_COMPLETED = 6;//已完成

    /**
     * 选择城市
     */
    public static final int PICK_CITY_RESULT_CODE = 103;
    /**
     * The city pick result is 103 and this is 104, so one onActivityResult can tell them apart.
     */
    public static final int PICK_POST_RESULT_CODE = 104;

    /**
     * 包名
     */
    public static final String PACKAGE_NAME_WX = "com.tencent.mm";

    /**
     * Android package names must match an installed app's id exactly for a package lookup to find
     * it.
     */
    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";

    public static final String PACKAGE_NAME_ALI = "com.eg.android.AlipayGphone";

    //http请求返回条数
    public static final String PAGE_LIMIT = "10";

    //调取相册中的照片
    public static final int REQUEST_CODE_IMAGE = 9;

}
