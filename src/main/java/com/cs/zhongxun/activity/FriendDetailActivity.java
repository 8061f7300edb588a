/*
 * Shows one user's profile and lets the user copy the ID, set a remark, open a chat, send a friend
 * request or delete the friend. Requests go through the presenter, which reports back through the
 * FriendDetailView callbacks. Details are fetched again on every onResume and after a successful
 * delete. Each successful detail response sets the mode: a friend gets the "发消息" label and a
 * visible delete action, and anyone else gets "添加到通讯录" with the delete action hidden. The
 * send_message click then picks between chat and friend request from that label text alone.
 */
package com.cs.zhongxun.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.FriendInformationBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.FriendDetailPresenter;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.FriendDetailView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 查看好友详情
 */

public class FriendDetailActivity extends BaseMvpActivity<FriendDetailPresenter> implements FriendDetailView {

    /**
     * The viewed user's id from the "id" intent extra; it is sent with every presenter request and
     * passed on to SetRemarkActivity.
     */
    private String id;
    @BindView(R.id.friend_detail_titleBar)
    EasyTitleBar friend_detail_titleBar;
    @BindView(R.id.friend_head)
    RoundedImageView friend_head;
    @BindView(R.id.friend_nickname)
    TextView friend_nickname;
    @BindView(R.id.friend_id)
    TextView friend_id;
    @BindView(R.id.friend_area)
    TextView friend_area;
    @BindView(R.id.friend_gender)
    ImageView friend_gender;
    @BindView(R.id.send_message)
    TextView send_message;
    /**
     * The last successful detail response (code 200 with data); a failed reload keeps it. It stays
     * null until then. The send_message branch that opens a chat dereferences it.
     */
    FriendInformationBean friendInformation;
    /**
     * The "删除好友" title-bar action. It is created hidden in bindViews and shown only while the last
     * detail response marks the user as a friend. setListener dereferences it, so bindViews must
     * have run first.
     */
    TextView rightView;

    @Override
    protected FriendDetailPresenter createPresenter() {
        return new FriendDetailPresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void loadViewLayout() {
        id=getIntent().getStringExtra("id");
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        rightView = new TextView(this);
        rightView.setText("删除好友");
        rightView.setPadding(0, 0, 15, 0);
        rightView.setTextColor(getResources().getColor(R.color.color_212d2e));
        rightView.setTextSize(15);
        friend_detail_titleBar.addRightView(rightView);
        rightView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        friend_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The first button listener only closes the dialog;
                // the second closes it and asks the presenter to delete this user with the saved
                // token.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("确认删除好友").style(NormalDialog.STYLE_TWO).titleTextSize(20).show();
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
                                mvpPresenter.deleteFriend(FriendDetailActivity.this,SharedPreferencesManager.getToken(),id);
                            }
                        });
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @OnClick({R.id.set_remark, R.id.friend_id, R.id.send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_remark:
                Intent intent = new Intent();
                intent.setClass(this, SetRemarkActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.friend_id:
                // Copies the label text exactly as shown, so with id 1024 the clipboard gets
                // "ID:1024", prefix included.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", friend_id.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.send_message:
                // The label set by getFriendDetailSuccess is the only friend-status check here.
                // "发消息" opens a private chat, and any other text sends a friend request.
                if (send_message.getText().toString().equals("发消息")) {
                    // Uses the friend's id as the chat target and the remark name as its title;
                    // String.valueOf turns a null remark into the text "null".
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                            String.valueOf(friendInformation.getData().getId()),
                            String.valueOf(friendInformation.getData().getRemark_name()));
                } else {
                    mvpPresenter.addFriend(this, SharedPreferencesManager.getToken(), id);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up a remark changed in SetRemarkActivity once the user comes
        // back, because the nickname label shows the remark name.
        mvpPresenter.getFriendInformation(this, SharedPreferencesManager.getToken(), id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getFriendDetailSuccess(String result) {
        // This parsed local shadows the field; the field is replaced only at the assignment below,
        // after the code and data checks pass.
        FriendInformationBean friendInformation = new Gson().fromJson(result, FriendInformationBean.class);
        if (friendInformation.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (friendInformation.getData() != null) {
                this.friendInformation = friendInformation;
                friend_nickname.setText(friendInformation.getData().getRemark_name());
                // A null area is filled in on the bean itself, so the label reads "地区:未知区域".
                if (friendInformation.getData().getArea()==null){
                    friendInformation.getData().setArea("未知区域");
                }
                friend_area.setText("地区:" + friendInformation.getData().getArea());
                friend_id.setText("ID:"+ friendInformation.getData().getId());
                // url stays null when there is no head image, which gives the chat cache a null
                // portrait URI below. A value containing "http" is used as given. Anything else is
                // treated as a path on the image host, so "/a.jpg" becomes
                // CommonAclient.getHostImg() + "/a.jpg".
                String url = null;
                if (friendInformation.getData().getHead_img() != null) {
                    if (friendInformation.getData().getHead_img().contains("http")) {
                        url = friendInformation.getData().getHead_img();
                        ImageLoader.headWith(mContext, friendInformation.getData().getHead_img(), friend_head);
                    } else {
                        url = CommonAclient.getHostImg() + friendInformation.getData().getHead_img();
                    }
                    ImageLoader.headWith(mContext, url, friend_head);
                }
                // Only the value 1 counts as a friend; any other value switches the screen to add
                // mode.
                if (friendInformation.getData().getIsmyfriend()==1){
                    send_message.setText("发消息");
                    rightView.setVisibility(View.VISIBLE);
                    // Updates RongIM's cached name and avatar for this id so conversations show
                    // the remark name; concatenating with "" turns the id into a string.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + friendInformation.getData().getId(),friendInformation.getData().getRemark_name(), url == null ? null : Uri.parse(url)));
                }else{
                    send_message.setText("添加到通讯录");
                    rightView.setVisibility(View.GONE);
                }

            }
        } else {
            // On a non-success code only the server message is shown; the views and the stored
            // bean keep their previous state.
            ToastUtils.showToast(friendInformation.getMsg());
        }
    }

    @Override
    public void getFriendDetailFailed() {
        ToastUtils.showToast("获取信息失败");
    }

    @Override
    public void addFriendSuccess(String result) {
        // Success here only confirms the request was sent. Details are not reloaded, so the label
        // and the delete action stay as they were.
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已发送好友请求");
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void addFriendFailed() {
        ToastUtils.showToast("添加好友失败");
    }

    @Override
    public void deleteFriendSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("好友已删除");
            // Reloads details so the label and the delete action follow the server's new friend
            // status.
            mvpPresenter.getFriendInformation(this, SharedPreferencesManager.getToken(), id);
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void deleteFriendFailed() {
        ToastUtils.showToast("删除好友失败");
    }
}
