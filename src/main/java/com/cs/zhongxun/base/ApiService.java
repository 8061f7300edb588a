/*
 * Declares the Retrofit request surface of the app: each constant is a relative endpoint path, and
 * each annotated method turns its String arguments into one GET or form-encoded POST on that path.
 * Every method returns an RxJava 1 Observable of the raw response body as a String, so any JSON
 * parsing is left to whoever subscribes. Most calls after login carry the session token as an
 * ordinary form field rather than a header. Several method names are overloaded, and Retrofit maps
 * each overload separately, sometimes to a different path, with the Java argument count choosing
 * which request is sent.
 */
package com.cs.zhongxun.base;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * Ends in a slash, as Retrofit requires of a base URL; the paths below have no leading slash,
     * so when this is the base URL they resolve beneath its api/ segment.
     */
    String HOST = "https://api.service.example/api/";
    /**
     * The same origin as HOST without the api/ segment.
     */
    String HOST_IMG = "https://api.service.example/";
    String PRIVACY_URL = "https://www.service.example/index/index/yszc.html";

    /**
     * 获取首页banner列表
     */
    String BANNER_LIST = "Index/banner_list";

    /**
     * 获取中讯新闻banner列表
     */
    String NEWS_BANNER = "News/banner";
    /**
     * Parameterless GET; the whole result is the raw response string.
     */
    @GET(NEWS_BANNER)
    Observable<String> newsBanner();

    /**
     * 获取中讯新闻列表
     */
    String NEWS_LIST = "News/news";
    /**
     * Page and limit travel as strings, so callers convert their numbers first; passing null for
     * keyword leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST(NEWS_LIST)
    Observable<String> newsList(@Field("page") String page
            , @Field("limit") String limit
            , @Field("keyword") String keyword);

    /**
     * 获取资讯详情
     */
    String NEWS_DETAIL = "News/newsDetail";
    @FormUrlEncoded
    @POST(NEWS_DETAIL)
    Observable<String> newsDetail(@Field("id") String id);

    /**
     * 获取关于我们页面
     */
    String ABOUT_US = "person/aboutUs";
    @GET(ABOUT_US)
    Observable<String> aboutUs();

    /**
     * 获取联系我们页面
     */
    String CONTACT_US = "person/service";
    @GET(CONTACT_US)
    Observable<String> contactUs();

    /**
     * 提交意见反馈
     */
    String FEEDBACK = "person/feedback";
    /**
     * pic is one form field, so whatever image data the caller has must fit into that single
     * string.
     */
    @FormUrlEncoded
    @POST(FEEDBACK)
    Observable<String> feedback(@Field("content") String content
            , @Field("contact") String contact
            , @Field("pic") String pic);

    /**
     * 获取消息通知页面
     */
    String GET_ALL_MESSAGE = "person/notice";
    @GET(GET_ALL_MESSAGE)
    Observable<String> getAllMessage();

    /**
     * 验证手机号
     * @param mobile
     * @return
     */
    String DETECT_PHONE = "login/verification";
    /**
     * Sends only the mobile number; no token is needed at this stage.
     */
    @FormUrlEncoded
    @POST(DETECT_PHONE)
    Observable<String> detectPhone(@Field("mobile") String mobile);

    /**
     * 获取验证码
     * @param mobile
     * @return
     */
    String SEND_CODE = "login/sendCode";
    @FormUrlEncoded
    @POST(SEND_CODE)
    Observable<String> sendCode(@Field("mobile") String mobile);

    /**
     * 修改手机号
     * @param mobile
     * @return
     */
    String CHECK_PHONE = "Member/editMobile";
    /**
     * Unlike the login-stage calls, this one needs the token along with the new mobile and its
     * code.
     */
    @FormUrlEncoded
    @POST(CHECK_PHONE)
    Observable<String> checkPhone(@Field("token") String token
            , @Field("mobile") String mobile
            , @Field("code") String code);

    /**
     * 获取注册协议
     * @return
     */
    String REGISTER_PROTOCOL = "login/useragreement";
    @GET(REGISTER_PROTOCOL)
    Observable<String> getRegisterProtocol();

    /**
     * 注册
     * @param mobile
     * @param password
     * @param rePassword
     * @param code
     * @return
     */
    String REGISTER = "login/reg";
    /**
     * Two overloads post to REGISTER with different field names: this four-argument one sends
     * repassword and code, while the six-argument one sends verify_code, password_confirm, scene
     * and is_agree, and takes the code second rather than last.
     */
    @FormUrlEncoded
    @POST(REGISTER)
    Observable<String> register(@Field("mobile") String mobile
            , @Field("password") String password
            , @Field("repassword") String rePassword
            , @Field("code") String code);

    /**
     * 注册
     * @param mobile
     * @param code
     * @param password
     * @param rePassword
     * @return
     */
    @FormUrlEncoded
    @POST(REGISTER)
    Observable<String> register(@Field("mobile") String mobile
            , @Field("verify_code") String code
            , @Field("password") String password
            , @Field("password_confirm") String rePassword
            , @Field("scene") String registerType
            , @Field("is_agree") String registerProtocol);

    /**
     * 密码登录
     * @param mobile
     * @param loginType
     * @param password
     * @return
     */
    String LOGIN = "login/login";
    /**
     * passwordLogin and codeLogin share the LOGIN path and differ in their fields: the type field
     * tells the server which form is sent, and the code variant adds invite_code, which is omitted
     * if null.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    Observable<String> passwordLogin(@Field("mobile") String mobile
            , @Field("type") String loginType
            , @Field("password") String password);

    /**
     * 验证码登录
     * @param mobile
     * @param loginType
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(LOGIN)
    Observable<String> codeLogin(@Field("mobile") String mobile
            , @Field("type") String loginType
            , @Field("code") String code
            , @Field("invite_code") String inviteCode);

    /**
     * 忘记密码
     * @param mobile
     * @param newPassword
     * @param rePassword
     * @param code
     * @return
     */
    String RESET_PASSWORD = "login/forgetPass";
    /**
     * Field names here are newpassword and repassword, not the password names the register
     * overloads use.
     */
    @FormUrlEncoded
    @POST(RESET_PASSWORD)
    Observable<String> resetPassword(@Field("mobile") String mobile
            , @Field("newpassword") String newPassword
            , @Field("repassword") String rePassword
            , @Field("code") String code);

    /**
     * QQ登录
     * @param openid
     * @param accessToken
     * @return
     */
    String QQ_LOGIN = "auth/qqLogin";
    /**
     * The openid and access_token come from the caller, so the outside sign-in has to finish
     * before this is called.
     */
    @FormUrlEncoded
    @POST(QQ_LOGIN)
    Observable<String> qqLogin(@Field("openid") String openid
    , @Field("access_token") String accessToken);

    /**
     * 微信登录
     * @param openid
     * @return
     */
    String WX_LOGIN = "login/wxlogin";
    /**
     * Sends only openid; the binding call below supplies the profile and phone details.
     */
    @FormUrlEncoded
    @POST(WX_LOGIN)
    Observable<String> wxLogin(@Field("openid") String openid);

    /**
     * 微信登录绑定
     * @param code
     * @return
     */
    String WX_BINDING = "login/wxbinding";
    /**
     * The nickname parameter is sent under the field name username.
     */
    @FormUrlEncoded
    @POST(WX_BINDING)
    Observable<String> wxBinding(@Field("openid") String openid
            , @Field("username") String nickname
            , @Field("mobile") String mobile
            , @Field("head_img") String headImg
            , @Field("code") String code);

    /**
     * 绑定手机号
     */
    String BIND_PHONE = "Auth/check";
    @FormUrlEncoded
    @POST(BIND_PHONE)
    Observable<String> bindPhone(@Field("openid") String openid
            , @Field("mobile") String mobile
            , @Field("code") String code);

    /**
     * 验证第三方登录验证码
     * @param phone
     * @param code
     * @return
     */
    String PHONE_VERIFY = "Auth/verify";
    /**
     * The phone parameter is sent under the field name mobile.
     */
    @FormUrlEncoded
    @POST(PHONE_VERIFY)
    Observable<String> phoneVerify(@Field("mobile") String phone
            , @Field("code") String code);

    /**
     * 获取首页顶部分类列表
     */
    String HOMEPAGE = "index/label";

    /**
     * 获取首页物品列表(带分类)
     */
    String HOMEPAGE_BOTTOM = "News/lostgoodslist";
    /**
     * Both getHomepageList overloads take only Strings, so the count picks the endpoint: seven
     * arguments post here without a token, while eight post to HOMEPAGE_BOTTOM_ATTENTION with the
     * token first. Dropping or adding one argument silently switches the endpoint and shifts every
     * later field by one.
     */
    @FormUrlEncoded
    @POST(HOMEPAGE_BOTTOM)
    Observable<String> getHomepageList(@Field("page") String page
            , @Field("limit") String limit
            , @Field("zx_type") String itemCategoryID
            , @Field("state") String itemLDState
            , @Field("position") String discoverAddress
            , @Field("lat") String discoverLatitude
            , @Field("lon") String discoverLongitude);

    /**
     * 获取首页物品列表(带分类)(带关注)
     */
    String HOMEPAGE_BOTTOM_ATTENTION = "Lostgoods/lostgoodslist";
    @FormUrlEncoded
    @POST(HOMEPAGE_BOTTOM_ATTENTION)
    Observable<String> getHomepageList(@Field("token") String token
            , @Field("page") String page
            , @Field("limit") String limit
            , @Field("zx_type") String itemCategoryID
            , @Field("state") String itemLDState
            , @Field("position") String discoverAddress
            , @Field("lat") String discoverLatitude
            , @Field("lon") String discoverLongitude);

    /**
     * 搜索
     */
    String SEARCH = "index/search";
    /**
     * Takes limit before page, the reverse of most paged calls here; the three-argument search
     * overload instead posts to Chat/findFriend.
     */
    @FormUrlEncoded
    @POST(SEARCH)
    Observable<String> search(@Field("module") String module
            , @Field("keywords") String keywords
            , @Field("limit") String limit
            , @Field("page") String page);

    /**
     * 获取发布详情
     */
    String RELEASE_DETAIL = "Lostgoods/lostgoodsdetailed";
    @FormUrlEncoded
    @POST(RELEASE_DETAIL)
    Observable<String> getReleaseDetail(@Field("token") String token
            , @Field("lost_id") String releaseID);

    /**
     * Same path as the two-argument version, with an extra refresh field.
     */
    @FormUrlEncoded
    @POST(RELEASE_DETAIL)
    Observable<String> getReleaseDetail(@Field("token") String token
            , @Field("lost_id") String releaseID
            , @Field("refresh") String refresh);

    /**
     * 发布界面获取基本信息
     */
    String RELEASE_NOTICE = "Lostgoods/release";
    @FormUrlEncoded
    @POST(RELEASE_NOTICE)
    Observable<String> getReleaseNotice(@Field("token") String token
            ,@Field("type") String type);

    /**
     * 上传图片
     */
    String UPLOAD = "News/uplode";
    /**
     * Only a path string; no method of this interface is annotated with it.
     */
    String UPLOAD_PHOTO = "lostgoods/uplodets";

    /**
     * 发布
     */
    String RELEASE = "lostgoods/releaselostgoods";

    /**
     * 修改
     */
    String EDIT_RELEASE = "lostgoods/edittask";
    /**
     * All images go in the single imgs field, and coordinates are passed as strings; the last
     * parameter is sent under the name type.
     */
    @FormUrlEncoded
    @POST(EDIT_RELEASE)
    Observable<String> editRelease(@Field("token") String token
            , @Field("lost_id") String releaseID
            , @Field("content") String content
            , @Field("imgs") String photoPath
            , @Field("lat") String discoverLatitude
            , @Field("lon") String discoverLongitude
            , @Field("position") String discoverAddress
            , @Field("position_detail") String positionDetail
            , @Field("video") String video
            , @Field("type") String itemLDState);

    /**
     * 关注/取消关注
     */
    String ATTENTION_OPERATION = "Member/clickFollow";
    /**
     * The same path handles both directions, with the type field selecting which one.
     */
    @FormUrlEncoded
    @POST(ATTENTION_OPERATION)
    Observable<String> attentionOperation(@Field("token") String token
            , @Field("type") String type
            , @Field("pass_user_id") String accountID);

    /**
     * 添加悬赏
     */
    String ADD_BOUNTY = "Member/addMoney";
    /**
     * Takes money before lost_id, while loveSponsor takes them in the opposite order; both are
     * Strings, so swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST(ADD_BOUNTY)
    Observable<String> addBounty(@Field("token") String token
            , @Field("money") String money
            , @Field("lost_id") String releaseID);

    /**
     * 爱心赞助
     */
    String LOVE_SPONSOR = "lostgoods/sponsorship";
    @FormUrlEncoded
    @POST(LOVE_SPONSOR)
    Observable<String> loveSponsor(@Field("token") String token
            , @Field("lost_id") String releaseID
            , @Field("money") String money);

    /**
     * 关注发布
     */
    String ATTENTION_RELEASE = "lostgoods/followmatter";
    /**
     * Following and unfollowing a release use two separate paths, unlike attentionOperation, which
     * switches on a type field.
     */
    @FormUrlEncoded
    @POST(ATTENTION_RELEASE)
    Observable<String> attentionRelease(@Field("token") String token
            , @Field("lost_id") String releaseID);

    /**
     * 取消关注发布
     */
    String CANCEL_ATTENTION_RELEASE = "lostgoods/unfollow";
    @FormUrlEncoded
    @POST(CANCEL_ATTENTION_RELEASE)
    Observable<String> cancelAttentionRelease(@Field("token") String token
            , @Field("lost_id") String releaseID);

    /**
     * 获取我的发布列表
     */
    String MY_RELEASE = "Member/publish";
    @FormUrlEncoded
    @POST(MY_RELEASE)
    Observable<String> getMyRelease(@Field("token") String token
            , @Field("page") String page
            , @Field("limit") String limit
            , @Field("type") String type);

    /**
     * 删除发布
     */
    String MY_RELEASE_CANCEL = "Member/publishDo";
    @FormUrlEncoded
    @POST(MY_RELEASE_CANCEL)
    Observable<String> cancelMyRelease(@Field("token") String token
            , @Field("lost_id") String releaseID);

    /**
     * 获取我的关注列表
     */
    String MY_ATTENTION = "Member/peopleFollow";
    @FormUrlEncoded
    @POST(MY_ATTENTION)
    Observable<String> getMyAttention(@Field("token") String token
            , @Field("page") String page
            , @Field("limit") String limit
            , @Field("type") String type);

    /**
     * 获取我的悬赏列表
     */
    String MY_SPONSOR_THINGS = "member/my_sponsor";
    @FormUrlEncoded
    @POST(MY_SPONSOR_THINGS)
    Observable<String> getMySponsor(@Field("token") String token
            , @Field("page") String page
            , @Field("limit") String limit);

    /**
     * 物品收藏
     */
    String MY_FAVORITE = "User/collection";
    /**
     * The page number goes under the field p, not page, and no limit is sent.
     */
    @FormUrlEncoded
    @POST(MY_FAVORITE)
    Observable<String> getMyFavotite(@Field("token") String token
            , @Field("p") String page);

    /**
     * 取消收藏
     */
    String CANCEL_FAVORITE = "User/collection_del";
    /**
     * The releaseID parameter is sent under the field name id.
     */
    @FormUrlEncoded
    @POST(CANCEL_FAVORITE)
    Observable<String> cancelFavotite(@Field("token") String token
            , @Field("id") String releaseID);

    /**
     * 获取个人信息(我的)
     */
    String GET_MY_INFO = "Member/getMyInfo";
    @FormUrlEncoded
    @POST(GET_MY_INFO)
    Observable<String> getMyInfo(@Field("token") String token);

    /**
     * 更新昵称
     */
    String UPDATE_USER_INFO = "Member/updateMyinfo";
    /**
     * Sends only nickname; updateUserOpenid below posts to the same path with token and openid
     * instead.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER_INFO)
    Observable<String> updateUserInfo(@Field("nickname") String nickName);

    /**
     * 更新OPENID
     */
    @FormUrlEncoded
    @POST(UPDATE_USER_INFO)
    Observable<String> updateUserOpenid(@Field("token") String token
            , @Field("openid") String openid);

    /**
     * 绑定手机号
     */
    String UPDATE_USER_MOBILE = "Member/bindMobile";
    @FormUrlEncoded
    @POST(UPDATE_USER_MOBILE)
    Observable<String> updateUserMobile(@Field("token") String token
            , @Field("mobile") String mobile
            , @Field("code") String verifyCode);
    /**
     * Same path as the three-argument overload, plus invite_code.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER_MOBILE)
    Observable<String> updateUserMobile(@Field("token") String token
            , @Field("mobile") String mobile
            , @Field("code") String verifyCode
            , @Field("invite_code") String inviteCode);

    /**
     * 修改密码
     */
    String UPDATE_USER_PASSWORD = "Member/editPassword";
    /**
     * Old, new and repeated new password go under oldpass, newpass and renewpass.
     */
    @FormUrlEncoded
    @POST(UPDATE_USER_PASSWORD)
    Observable<String> updateUserPassword(@Field("token") String token
            , @Field("oldpass") String oldPassword
            , @Field("newpass") String newPassword
            , @Field("renewpass") String reNewPassword);

    /**
     * 获取用户信息页(他人)
     */
    String USER_INFORMATION = "Member/userdetail";
    /**
     * This three-argument overload posts to USER_INFORMATION_ANOTHER with a uid field, while the
     * four-argument one posts to USER_INFORMATION with user_id plus paging, so the argument count
     * decides both the path and the field names.
     */
    @FormUrlEncoded
    @POST(USER_INFORMATION_ANOTHER)
    Observable<String> getUserInformation(@Field("token") String token
            ,@Field("uid") String objectID);

    /**
     * 获取用户信息页(他人)
     */
    String USER_INFORMATION_ANOTHER = "lostgoods/userdatatwo";
    @FormUrlEncoded
    @POST(USER_INFORMATION)
    Observable<String> getUserInformation(@Field("token") String token
            ,@Field("user_id") String objectID
            ,@Field("page") String page
            ,@Field("limit") String limit);

    /**
     * 排行榜
     */
    String SPONSOR_RANKING = "lostgoods/sponsorlist";
    @FormUrlEncoded
    @POST(SPONSOR_RANKING)
    Observable<String> getSponsorRanking(@Field("token") String token
            ,@Field("lost_id") String releaseID
            ,@Field("page") String page
            ,@Field("limit") String limit);

    /**
     * 评论
     */
    String SEND_COMMENT = "lostgoods/tocomment";
    /**
     * Content comes before lost_id here.
     */
    @FormUrlEncoded
    @POST(SEND_COMMENT)
    Observable<String> sendComment(@Field("token") String token
            ,@Field("content") String content
            ,@Field("lost_id") String releaseID);

    /**
     * 获取评论列表
     */
    String COMMENT_LIST = "lostgoods/commentlist";
    /**
     * Page and limit come before lost_id, so the call reads (token, page, limit, releaseID).
     */
    @FormUrlEncoded
    @POST(COMMENT_LIST)
    Observable<String> getCommentList(@Field("token") String token
            ,@Field("page") String page
            ,@Field("limit") String limit
            ,@Field("lost_id") String releaseID);
    /**
     * 获取评论列表点赞
     */
    String COMMENT_ZAN = "Lostgoods/thumb";
    /**
     * Liking and unliking a comment use separate paths keyed by comment_id; the reply versions
     * below use reply_id instead.
     */
    @FormUrlEncoded
    @POST(COMMENT_ZAN)
    Observable<String> commentZan(@Field("token") String token
            ,@Field("comment_id") String commentID);
    /**
     * 获取评论列表取消点赞
     */
    String COMMENT_CANCEL_ZAN = "Lostgoods/cancelthumb";
    @FormUrlEncoded
    @POST(COMMENT_CANCEL_ZAN)
    Observable<String> commentCancelZan(@Field("token") String token
            ,@Field("comment_id") String commentID);

    /**
     * 获取评论回复列表
     */
    String GET_COMMENT_REPLY_LIST = "Lostgoods/replycommentlist";
    @FormUrlEncoded
    @POST(GET_COMMENT_REPLY_LIST)
    Observable<String> getCommentReplyList(@Field("token") String token
            ,@Field("comment_id") String commentID);

    /**
     * 评论回复点赞
     */
    String REPLY_ZAN = "Lostgoods/thumbs";
    @FormUrlEncoded
    @POST(REPLY_ZAN)
    Observable<String> replyZan(@Field("token") String token
            ,@Field("reply_id") String replyID);
    /**
     * 评论回复取消点赞
     */
    String REPLY_CANCEL_ZAN = "Lostgoods/cancelthumbs";
    @FormUrlEncoded
    @POST(REPLY_CANCEL_ZAN)
    Observable<String> replyCancelZan(@Field("token") String token
            ,@Field("reply_id") String replyID);

    /**
     *
     * 评论回复
     */
    String COMMENT_REPLY = "Lostgoods/replycomment";

    /**
     * 获取钱包信息
     */
    String MY_WALLET = "Member/getMyWallet";
    @FormUrlEncoded
    @POST(MY_WALLET)
    Observable<String> getMyWallet(@Field("token") String token
            ,@Field("page") String page
            ,@Field("limit") String limit);

    /**
     * 获取提现记录
     */
    String WITHDRAW_RECORD = "Member/takeMoney";
    @FormUrlEncoded
    @POST(WITHDRAW_RECORD)
    Observable<String> getWithdrawRecord(@Field("token") String token
            ,@Field("page") String page
            ,@Field("limit") String limit);

    /**
     * 提交提现申请
     */
    String WITHDRAW = "Member/cashOut";
    /**
     * The amount is sent under the field name glod, and openid is sent next to it.
     */
    @FormUrlEncoded
    @POST(WITHDRAW)
    Observable<String> withdraw(@Field("token") String token
            ,@Field("glod") String withdrawMoney
            ,@Field("openid") String openid);

    /**
     * 充值请求接口
     */
    String RECHARGE = "Member/recharge";
    /**
     * The payCode parameter is sent under the field name paytype.
     */
    @FormUrlEncoded
    @POST(RECHARGE)
    Observable<String> recharge(@Field("token") String token
            ,@Field("money") String money
            ,@Field("paytype") String payCode);

    /**
     * 绑定邀请码获取金币和经验
     */
    String BIND_INVITE_CODE = "Member/binding";
    /**
     * Both methods post to BIND_INVITE_CODE: this one sends only the token, and bindInviteCode
     * adds the invite_code field.
     */
    @FormUrlEncoded
    @POST(BIND_INVITE_CODE)
    Observable<String> getBindInviteCodeCoinExp(@Field("token") String token);
    @FormUrlEncoded
    @POST(BIND_INVITE_CODE)
    Observable<String> bindInviteCode(@Field("token") String token
    , @Field("invite_code") String code);

    /**
     * 获取通信录
     */
    String ADDRESS_BOOK = "Chat/friendList";
    @FormUrlEncoded
    @POST(ADDRESS_BOOK)
    Observable<String> getAddressBook(@Field("token") String token);

    /**
     * 获取融云好友列表
     */
    String GET_FRIEND_LIST = "Friend/get_ry_FriendList";

    /**
     * 获取近期好友申请列表
     */
    String GET_FRIEND_APPLY = "Chat/getAddList";
    @FormUrlEncoded
    @POST(GET_FRIEND_APPLY)
    Observable<String> getFriendApply(@Field("token") String token);

    /**
     * 查看该用户信息
     */
    String FRIEND_INFORMATION = "Chat/getFriendInfo";
    @FormUrlEncoded
    @POST(FRIEND_INFORMATION)
    Observable<String> getFriendInformation(@Field("token") String token
            , @Field("friend_id") String friendId);

    /**
     * 设置好友备注
     */
    String SET_FRIEND_REMARK = "Chat/setFriendRemark";
    @FormUrlEncoded
    @POST(SET_FRIEND_REMARK)
    Observable<String> setFriendRemark(@Field("token") String token
    , @Field("remark") String remark
    , @Field("friend_id") String friendId);

    /**
     * 搜索好友列表
     */
    String SEARCH_FRIEND = "Chat/findFriend";
    /**
     * Overloads search by count: three Strings post here with search and type, while four post to
     * SEARCH as the site-wide search.
     */
    @FormUrlEncoded
    @POST(SEARCH_FRIEND)
    Observable<String> search(@Field("token") String token
    , @Field("search") String searchContent
    , @Field("type") String searchType);

    /**
     * 添加好友
     */
    String ADD_FRIEND = "Chat/addFriend";
    /**
     * Add, agree, refuse and delete below all send the same token and friend_id pair, so only the
     * path tells the actions apart.
     */
    @FormUrlEncoded
    @POST(ADD_FRIEND)
    Observable<String> addFriend(@Field("token") String token
    , @Field("friend_id") String friendId);

    /**
     * 同意好友申请
     */
    String AGREE_FRIEND = "Chat/agreeAdd";
    @FormUrlEncoded
    @POST(AGREE_FRIEND)
    Observable<String> agreeFriendApply(@Field("token") String token
    , @Field("friend_id") String friendId);

    /**
     * 拒绝好友申请
     */
    String REFUSE_FRIEND = "Chat/disAgree";
    @FormUrlEncoded
    @POST(REFUSE_FRIEND)
    Observable<String> refuseFriendApply(@Field("token") String token
    , @Field("friend_id") String friendId);

    /**
     * 删除好友
     */
    String DELETE_FRIEND = "Chat/delFriend";
    @FormUrlEncoded
    @POST(DELETE_FRIEND)
    Observable<String> deleteFriend(@Field("token") String token
    , @Field("friend_id") String friendId);

    /**
     * 聊天设置
     * @param token
     * @param friendID
     * @param topping 置顶
     * @param nodisturb 免打扰
     * @return
     */
    String CHAT_SETTING = "Chat/topnodisturb";
    /**
     * Both flags are sent on every call, so changing one setting means resending the current value
     * of the other.
     */
    @FormUrlEncoded
    @POST(CHAT_SETTING)
    Observable<String> chatSetting(@Field("token") String token
    , @Field("friend_id") String friendID
    , @Field("topping") String topping
    , @Field("nodisturb") String nodisturb);

    /**
     * 查看我的点赞,评论的消息列表
     * @param token
     * @param page
     * @param type
     * @return
     */
    String GET_MESSAGE_TYPE_LIST = "Index/notice_list";
    /**
     * As in getMyFavotite, the page number goes under the field p.
     */
    @FormUrlEncoded
    @POST(GET_MESSAGE_TYPE_LIST)
    Observable<String> getMessageList(@Field("token") String token
    , @Field("p") String page
    , @Field("type") String type);

    /**
     * 确定已找到
     */
    String COMFIRE_FIND = "lostgoods/assignment";
    /**
     * Overloads comfireFind by count: three arguments post here with find_id, while two post to
     * COMFIRE_FIND_OTHER without it.
     */
    @FormUrlEncoded
    @POST(COMFIRE_FIND)
    Observable<String> comfireFind(@Field("token") String token
    , @Field("lost_id") String releaseID
    , @Field("find_id") String find_id);

    /**
     * 参与招领
     */
    String PARTICIPATE_FIND = "lostgoods/partakein";
    /**
     * Location and method are sent as strings next to lost_id.
     */
    @FormUrlEncoded
    @POST(PARTICIPATE_FIND)
    Observable<String> participateFind(@Field("token") String token
    , @Field("lost_id") String releaseID
    , @Field("lat") String lat
    , @Field("lon") String lon
    , @Field("method") String method);

    /**
     * 招领完成
     */
    String COMFIRE_FIND_OTHER = "lostgoods/lostfound";
    @FormUrlEncoded
    @POST(COMFIRE_FIND_OTHER)
    Observable<String> comfireFind(@Field("token") String token
    , @Field("lost_id") String releaseID);

    /**
     * 举报
     */
    String REPORT = "Member/report";

    /**
     * 投诉
     */
    String COMPLAINT = "Member/complaint";

    /**
     * 底部"关于"界面
     */
    String COMMON = "Index/artice";
    /**
     * Posts the id in the form body rather than using a GET query.
     */
    @FormUrlEncoded
    @POST(COMMON)
    Observable<String> common(@Field("id") String id);
}
