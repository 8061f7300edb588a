/*
 * Runs the "mine" profile tab. On every resume or re-show, the presenter fetches the profile with
 * the saved token. getMyInfoSuccess parses it, fills the header, level, progress and service-phone
 * views, keeps the wallet values in fields, refreshes RongIM's user cache and writes several
 * values to SharedPreferences. onViewClicked passes those fields and myInfo to sub-screens, so
 * before the first successful load they still hold their defaults or null. Logout asks for
 * confirmation, restarts at the login screen in a cleared task and blanks the stored token.
 * Calling customer service first goes through a CALL_PHONE permission check.
 */
package com.cs.zhongxun.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AboutUsActivity;
import com.cs.zhongxun.activity.BindInviteCodeActivity;
import com.cs.zhongxun.activity.HelpFeedbackActivity;
import com.cs.zhongxun.activity.LevelDetailActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.MineUserInfoActivity;
import com.cs.zhongxun.activity.MyAttentionActivity;
import com.cs.zhongxun.activity.MyReleaseActivity;
import com.cs.zhongxun.activity.MyRewardThingsActivity;
import com.cs.zhongxun.activity.MyWalletActivity;
import com.cs.zhongxun.activity.MyfansActivity;
import com.cs.zhongxun.activity.ReportActivity;
import com.cs.zhongxun.activity.SettingActivity;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.MinePresenter;
import com.cs.zhongxun.util.AppUtils;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.PermissionsUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MineVew;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * @Desc 我的界面
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineVew{
   public ImmersionBar immersionBar;
    @BindView(R.id.mine_view)
    LinearLayout mine_view;
    @BindView(R.id.kefu_phone)
    TextView kefu_phone;
    @BindView(R.id.mine_head)
    RoundedImageView mine_head;
    @BindView(R.id.mine_nick)
    TextView mine_nick;
    @BindView(R.id.mine_id_mobile)
    TextView mine_id_mobile;
    @BindView(R.id.active_level)
    TextView active_level;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.experience_value)
    TextView experience_value;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.level_progress)
    ProgressBar level_progress;
    @BindView(R.id.bind_invite_code)
    LinearLayout bind_invite_code;
    Unbinder unbinder;
    /**
     * Shared by all clicks. setClass changes only the target, so extras put for one screen, such
     * as the wallet values or myInfo, stay on the Intent for screens opened after it.
     */
    Intent intent = new Intent();
    /**
     * Null until the first response is parsed. It is passed as an extra to the info, setting and
     * level screens and is read by the invite-code check.
     */
    MyInfoBean myInfo;
    private Gson gson = new Gson();
    /**
     * Parsed from android_scale on each successful load and handed to the wallet screen. It stays
     * 0 until then.
     */
    private int rate = 0;
    private String openId;// 微信OPENID
    private String wechatNickname;// 微信NICKNAME
    /**
     * Parsed with Float.parseFloat from txbl. It is 0.0 until the first successful load.
     */
    private float withdrawRate;// 打赏提现比例


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view); // 绑定控件
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViews(View view) {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().navigationBarEnable(false).titleBar(mine_view).init();
        StatusBarUtil.setColor(getActivity(),true);
        // Prefixes the version name, so "1.2.0" shows as "V1.2.0".
        version_code.setText("V" + AppUtils.getVersionName(getActivity()));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show() and hide() on a FragmentTransaction skip onResume, so the profile is also
        // reloaded here when the tab becomes visible.
        if(hidden==false){
            StatusBarUtil.setColor(getActivity(),true);
            mvpPresenter.getMyInfo(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpPresenter.getMyInfo(getActivity(), SharedPreferencesManager.getToken());
    }

    @OnClick({R.id.mine_info,R.id.my_release, R.id.my_attention, R.id.my_fans, R.id.my_sponsor,
            R.id.my_wallet, R.id.report, R.id.setting, R.id.loginout,R.id.my_ercode,R.id.level_detail_view,R.id.bind_invite_code,R.id.kefu_phone_view,R.id.help_feedback})
    @Nullable
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mine_info:
                intent.setClass(mContext, MineUserInfoActivity.class);
                intent.putExtra("myInfo",myInfo);
                startActivity(intent);
                break;
            case R.id.my_release: //我的发布
                intent.setClass(mContext, MyReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.my_attention: //我的关注
                intent.setClass(mContext, MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.my_fans: //我的粉丝
                intent.setClass(mContext, MyfansActivity.class);
                startActivity(intent);
                break;
            case R.id.my_sponsor:// 我的赞助
                intent.setClass(mContext, MyRewardThingsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_wallet:// 我的钱包
                intent.setClass(mContext, MyWalletActivity.class);
                // All four values come from the last successful profile load. Before one, rate and
                // withdrawRate are 0 and openId and wechatNickname are null.
                intent.putExtra("rate", rate);
                intent.putExtra("openId", openId);
                intent.putExtra("withdrawRate", withdrawRate);
                intent.putExtra("wechatNickname", wechatNickname);
                startActivity(intent);
                break;
            case R.id.report:
                intent.setClass(mContext, ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.setting:
                intent.setClass(mContext, SettingActivity.class);
                intent.putExtra("myInfo",myInfo);
                startActivity(intent);
                break;
            case R.id.loginout:// 退出
                loginOutDialog();
                break;
            case R.id.my_ercode: // 关于我们
                intent.setClass(mContext,AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.help_feedback: // 帮助与反馈
                intent.setClass(mContext, HelpFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.level_detail_view: // 等级详情
                intent.setClass(mContext, LevelDetailActivity.class);
                intent.putExtra("myInfo",myInfo);
                startActivity(intent);
                break;
            case R.id.bind_invite_code: // 绑定邀请码
                // A p_id of 0 means no inviter is bound yet, so only then may a code be bound.
                // Nothing to check before the profile has loaded.
                if(myInfo == null || myInfo.getData() == null){
                    break;
                }
                if(myInfo.getData().getP_id()==0){
                    intent.setClass(mContext,BindInviteCodeActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast("抱歉，您已绑定邀请码请勿重复绑定");
                }
                break;
            case R.id.kefu_phone_view: // 拨打客服电话

                // The result arrives through permissionsResult rather than here: passPermissons if
                // CALL_PHONE is granted, forbitPermissons if not.
                String[] permissions = new String[]{
                        Manifest.permission.CALL_PHONE};
                PermissionsUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult);
                break;
        }
    }

    /**
     * Handles the CALL_PHONE check. A call is placed only when the service-number view is
     * non-empty. That text is set from kfdh in getMyInfoSuccess, so nothing is dialed before the
     * profile loads.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            if(!kefu_phone.getText().toString().equals("")){
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // ACTION_CALL dials at once instead of opening the dialer. For example, text
                // "12345" becomes the URI "tel:12345".
                intent.setData(Uri.parse("tel:"+kefu_phone.getText().toString()));
                startActivity(intent);
            }
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(getActivity(), "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public void getMyInfoSuccess(String result){
        Logger.e("--个人信息-"+result);
        // The response code is checked before any data field is read, and a non-success code only
        // shows msg.
        myInfo = gson.fromJson(result, MyInfoBean.class);
        if (myInfo.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (myInfo.getData().getHead_img() != null) {
                if (myInfo.getData().getHead_img().contains("http://")) {
                    ImageLoader.headWith(getActivity(), myInfo.getData().getHead_img(), mine_head);
                } else {
                    ImageLoader.headWith(getActivity(), CommonAclient.getHostImg() + myInfo.getData().getHead_img(), mine_head);
                }
            }

            // Integer.parseInt and Float.parseFloat throw on a null or non-numeric value. That
            // ends this method before the views and preferences below are updated.
            rate = Integer.parseInt(myInfo.getData().getAndroid_scale());
            openId = myInfo.getData().getOpenid();
            wechatNickname = myInfo.getData().getNickname();
            withdrawRate = Float.parseFloat(myInfo.getData().getTxbl());
            kefu_phone.setText(myInfo.getData().getKfdh());
            if (myInfo.getData().getUsername() != null) {
                mine_nick.setText(myInfo.getData().getUsername());
            }
            // With id 12 and mobile "555", this shows "ID:12  |  Mobile:555". A null or empty
            // mobile shows just "ID:12".
            if (myInfo.getData().getMobile() != null && !myInfo.getData().getMobile().equals("")) {
                mine_id_mobile.setText("ID:" + myInfo.getData().getId() + "  |  Mobile:" + myInfo.getData().getMobile());

            } else {
                mine_id_mobile.setText("ID:" + myInfo.getData().getId());
            }
            active_level.setText("LV" + myInfo.getData().getLevel());
            amount.setText(myInfo.getData().getLevel());
            try {
                // The percentage is left_value / light_value * 100, truncated: "30" and "120" give
                // 25. A null or unparsable value lands in the catch and shows 0.
                experience_value.setText(myInfo.getData().getLeft_value() + "/" + myInfo.getData().getLight_value());
                int num=(int)((Double.parseDouble(myInfo.getData().getLeft_value()) /Double.parseDouble(myInfo.getData().getLight_value()) )*100);
                level_progress.setProgress(num);
            }catch (Exception e){
                level_progress.setProgress(0);
            }


            String headImage = myInfo.getData().getHead_img();
            // As above, a missing head_img is allowed: the cache then gets no portrait.
            if (headImage != null && !headImage.contains("http")) {
                headImage = CommonAclient.getHostImg() + myInfo.getData().getHead_img();
            }
            // Caches the user's own id string, username and portrait so chat screens can show
            // them. Unlike the loader above, any value containing "http" counts as absolute here.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(myInfo.getData().getId() + "", myInfo.getData().getUsername(), headImage == null ? null : Uri.parse(headImage)));
            // Each successful load overwrites these preference keys with the latest profile
            // values.
            SharedPreferencesManager.setValue("zhongxunuser_mobile",myInfo.getData().getMobile());
            SharedPreferencesManager.setValue("zhongxuninvite_code",myInfo.getData().getInvite_code());
            SharedPreferencesManager.setValue("zhongxunuser_nick",myInfo.getData().getUsername());
            SharedPreferencesManager.setValue("zhongxundownload_url",myInfo.getData().getAndroid_downloadlink());
            SharedPreferencesManager.setValue("zhongxunid",myInfo.getData().getId());
            SharedPreferencesManager.setValue("zhongxunkefu_phone",myInfo.getData().getKfdh());

        } else {
            ToastUtils.showToast(myInfo.getMsg());
        }
    }

    @Override
    public void getMyInfoFailed() {
        ToastUtils.showToast("获取我的信息失败");
    }

    // 确认退出登录窗口
    private void loginOutDialog() {
        // The two-button style maps "取消" to the first listener and "确定" to the second. Only
        // confirming leads to onLogout, and both buttons dismiss the dialog.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content("确定要退出登录吗？")
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(20)//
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
                        onLogout();
                    }
                });
    }
public void setViewData(){

}
    // 退出登录
    public void onLogout() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        // 以下代码是清除Activity堆栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        // The token is overwritten with an empty string. Later getToken calls then return that
        // value until a new login stores one.
        SharedPreferencesManager.setValue("zhongxuntoken", "");
    }

}
