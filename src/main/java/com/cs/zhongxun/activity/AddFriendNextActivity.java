/*
 * User profile card that loads a user's details by the "id" extra. It lets the viewer message an
 * existing friend, send a friend request, or open the remark editor. Details are requested in
 * onResume and parsed in getFriendDetailSuccess, and the button label set there decides what
 * onViewClicked does on a tap. friendInformation holds the last parsed reply and is shared between
 * the load callback and the click handler.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.FriendInformationBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.FriendDetailPresenter;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.FriendDetailView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 用户名片（搜索结果进入）：好友可发消息，非好友可发送好友请求；可设置备注
 */
public class AddFriendNextActivity extends BaseMvpActivity<FriendDetailPresenter> implements FriendDetailView {
    EasyTitleBar add_friend_titleBar;
    RoundedImageView user_head;
    TextView user_nickname;
    TextView user_id;
    TextView add_friend;
    private String id;
    private FriendInformationBean friendInformation;

    @Override
    protected FriendDetailPresenter createPresenter() {
        return new FriendDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_add_friend_next);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        add_friend_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a remark saved in SetRemarkActivity shows up as soon as
        // this screen returns.
        mvpPresenter.getFriendInformation(this, SharedPreferencesManager.getToken(), id);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend:
                // The label doubles as state: it reads "发消息" only after a successful load with
                // data showed the user is a friend, so friendInformation is filled whenever this
                // branch runs. Any other label sends a friend request for id.
                if (add_friend.getText().toString().equals("发消息")) {
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                            String.valueOf(friendInformation.getData().getId()), String.valueOf(friendInformation.getData().getRemark_name()));
                } else {
                    mvpPresenter.addFriend(this, SharedPreferencesManager.getToken(), id);
                }
                break;
            case R.id.set_remark:
                // Passes the same user id so the remark screen edits this user.
                Intent intent = new Intent(this, SetRemarkActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getFriendDetailSuccess(String result) {
        friendInformation = new Gson().fromJson(result, FriendInformationBean.class);
        if (friendInformation.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (friendInformation.getData() != null) {
                user_nickname.setText(friendInformation.getData().getRemark_name());
                user_id.setText("ID:" + friendInformation.getData().getId());
                String url = friendInformation.getData().getHead_img();
                // Relative image paths get the image host prepended, e.g. "head/1.png" becomes
                // getHostImg() + "head/1.png". Any path containing "http" is used as is.
                if (url != null && !url.contains("http")) {
                    url = CommonAclient.getHostImg() + url;
                }
                ImageLoader.headWith(mContext, url, user_head);
                if (friendInformation.getData().getIsmyfriend() == 1) {
                    add_friend.setText("发消息");
                    // Updates the RongIM user cache for this id with the remark name and avatar,
                    // so conversations can show the same name. A null URL gives a null avatar Uri.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + friendInformation.getData().getId(),
                            friendInformation.getData().getRemark_name(), url == null ? null : Uri.parse(url)));
                } else {
                    add_friend.setText("添加到通讯录");
                }
            }
        } else {
            ToastUtils.showToast(friendInformation.getMsg());
        }
    }

    @Override
    public void getFriendDetailFailed() {
        ToastUtils.showToast("获取信息失败");
    }

    @Override
    public void addFriendSuccess(String result) {
        CommentResult bean = new Gson().fromJson(result, CommentResult.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已发送好友请求");
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void addFriendFailed() {
        ToastUtils.showToast("添加好友失败");
    }

    /**
     * The interface's delete callbacks take no action on this screen.
     */
    @Override
    public void deleteFriendSuccess(String result) {
    }

    @Override
    public void deleteFriendFailed() {
    }
}
