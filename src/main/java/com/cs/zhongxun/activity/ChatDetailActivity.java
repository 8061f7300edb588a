/*
 * Shows one friend's profile and the chat settings for the private conversation with that friend,
 * whose id comes from the "id" extra. On every onResume the presenter fetches the friend's details,
 * and getFriendDetailSuccess fills the name, the portrait, the action label and the pin and mute
 * checkboxes. A response with data also stores friendInformation and url, which the add_friend
 * click needs later. Tapping a setting row asks OperationRong for the opposite of the box's current
 * state. The onChatSettingSuccess callback then sends both box states to the server, and
 * chatSettingSuccess reports the result.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.FriendInformationBean;
import com.cs.zhongxun.chat.OperationRong;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.inter.OnChatSettingSuccessListener;
import com.cs.zhongxun.presenter.ChatDetailPresenter;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.ChatDetailView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

//聊天详细信息设置界面
public class ChatDetailActivity extends BaseMvpActivity<ChatDetailPresenter> implements ChatDetailView, OnChatSettingSuccessListener {

    @BindView(R.id.chat_detail_titleBar)
    EasyTitleBar chat_detail_titleBar;

    @BindView(R.id.user_head)
    RoundedImageView user_head;

    @BindView(R.id.user_nickname)
    TextView user_nickname;

    //免打扰
    @BindView(R.id.message_disturb)
    CheckBox message_disturb;

    //聊天置顶
    @BindView(R.id.chat_top)
    CheckBox chat_top;

    @BindView(R.id.add_friend)
    TextView add_friend;

    /**
     * Friend user id from the launching intent. It is used for server calls, the Rong conversation
     * and the record search screen.
     */
    private String id;

    /**
     * Full portrait address set in getFriendDetailSuccess. It is also reused as the portrait when
     * the Rong user cache is refreshed.
     */
    private String url;

    FriendInformationBean friendInformation;

    @OnClick({R.id.add_friend, R.id.chat_record, R.id.chat_top_view, R.id.message_disturb_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend:
                // The branch depends on the label set in getFriendDetailSuccess: an existing
                // friend opens the chat, and anyone else gets a friend request. The chat branch
                // needs friendInformation and url, which exist only after a successful detail
                // load.
                if (add_friend.getText().toString().equals("发消息")) {
                    // Refreshes the cached name and portrait before opening the conversation, so
                    // the chat shows the remark name and current portrait.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + friendInformation.getData().getId(), friendInformation.getData().getRemark_name(), url == null ? null : Uri.parse(url)));
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, String.valueOf(friendInformation.getData().getId()), String.valueOf(friendInformation.getData().getRemark_name()));
                } else {
                    mvpPresenter.addFriend(
                            this,
                            SharedPreferencesManager.getToken(),
                            id
                    );
                }
                break;
            case R.id.chat_record:
                Intent intent = new Intent();
                intent.setClass(ChatDetailActivity.this, ChatContentActivity.class);
                // The target id and the private conversation type ("1") are passed.
                intent.putExtra("targetId", id);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.chat_top_view:
                // The requested state is the inverse of the current box. For example, a checked
                // box asks for unpinning by passing false.
                if (chat_top.isChecked()) {
                    OperationRong.setConversationTop(this, Conversation.ConversationType.PRIVATE, id, false, this, chat_top);
                } else {
                    OperationRong.setConversationTop(this, Conversation.ConversationType.PRIVATE, id, true, this, chat_top);
                }
                break;
            case R.id.message_disturb_view:
                if (message_disturb.isChecked()) {
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.PRIVATE, id, false, this, message_disturb);
                } else {
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.PRIVATE, id, true, this, message_disturb);
                }
                break;
        }
    }

    /**
     * desc   : 免打扰，置顶设置成功
     */
    @Override
    public void chatSettingSuccess(String commentResult) {
        CommentResult result = new Gson().fromJson(commentResult, CommentResult.class);
        // A response code of 200 means success. Any other code shows the server's own message.
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("设置成功");
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    /**
     * desc   : 免打扰，置顶设置失败
     */
    @Override
    public void chatSettingFailed() {
        ToastUtils.showToast("设置失败");
    }

    /**
     * desc   : 获取好友信息成功
     */
    @Override
    public void getFriendDetailSuccess(String friendDetailresult) {

        // 失败的回答不替换上次取得的好友信息，"发消息"仍要用它
        FriendInformationBean friendInformation = new Gson().fromJson(friendDetailresult, FriendInformationBean.class);

        if (friendInformation.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (friendInformation.getData() != null) {
                this.friendInformation = friendInformation;
                user_nickname.setText(friendInformation.getData().getRemark_name());

                // A head image value containing "http" is used as it is. Otherwise it is treated
                // as a relative path and the server base address from CommonAclient is put in front of it.
                if (friendInformation.getData().getHead_img() != null) {
                    if (friendInformation.getData().getHead_img().contains("http")) {
                        url = friendInformation.getData().getHead_img();
                        ImageLoader.headWith(mContext, friendInformation.getData().getHead_img(), user_head);
                    } else {
                        url = CommonAclient.getHostImg() + friendInformation.getData().getHead_img();
                    }
                    ImageLoader.headWith(mContext, url, user_head);
                }

                // The label set here is the exact text onViewClicked compares against to pick
                // between chatting and sending a request.
                if (friendInformation.getData().getIsmyfriend() == 1) {
                    add_friend.setText("发消息");
                } else {
                    add_friend.setText("添加到通讯录");
                }

                // The server uses 1 for on, and any other value leaves the box unchecked. The same
                // holds for nodisturb below.
                if (friendInformation.getData().getTopping() == 1) {
                    chat_top.setChecked(true);
                } else {
                    chat_top.setChecked(false);
                }

                if (friendInformation.getData().getNodisturb() == 1) {
                    message_disturb.setChecked(true);
                } else {
                    message_disturb.setChecked(false);
                }
            }
        } else {
            ToastUtils.showToast(friendInformation.getMsg());
        }
    }

    /**
     * desc   : 获取好友信息失败
     */
    @Override
    public void getFriendDetailFailed() {
        ToastUtils.showToast("获取好友信息失败");
    }

    /**
     * desc   : 已发送好友请求
     */
    @Override
    public void addFriendSuccess(String addFriendResult) {
        CommentResult result = new Gson().fromJson(addFriendResult, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已发送好友请求");
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    /**
     * desc   : 添加好友失败
     */
    @Override
    public void addFriendFailed() {
        ToastUtils.showToast("添加好友失败");
    }

    /**
     * 将置顶、免打扰状态提交到服务器
     */
    @Override
    public void onChatSettingSuccess() {
        // Both settings are always sent together as "1" or "0" from the current boxes. For
        // example, pinned and not muted sends "1" and "0".
        String rongIsTop;
        String rongDisturb;
        if (chat_top.isChecked()) {
            rongIsTop = "1";
        } else {
            rongIsTop = "0";
        }
        if (message_disturb.isChecked()) {
            rongDisturb = "1";
        } else {
            rongDisturb = "0";
        }

        mvpPresenter.chatSetting(
                this,
                SharedPreferencesManager.getToken(),
                id,
                rongIsTop,
                rongDisturb
        );
    }

    @Override
    protected ChatDetailPresenter createPresenter() {
        return new ChatDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The id is read before the layout is set up, so it is ready for onResume's first request.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        chat_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取好友信息接口
        mvpPresenter.getFriendInformation(
                this,
                SharedPreferencesManager.getToken(),
                id
        );
    }

}
