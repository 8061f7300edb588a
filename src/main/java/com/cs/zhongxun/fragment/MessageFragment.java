package com.cs.zhongxun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.activity.AddFriendActivity;
import com.cs.zhongxun.activity.AddressBookActivity;
import com.cs.zhongxun.activity.SearchAddressBookActivity;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.AddressBookBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.AddressBookPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.AddressBookView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * @Desc 消息界面
 */

public class MessageFragment extends BaseMvpFragment<AddressBookPresenter> implements AddressBookView {
    public ImmersionBar immersionBar;
    @BindView(R.id.message_view)
    LinearLayout message_view;
    Unbinder unbinder;
    /**
     * Shared by every click in onViewClicked. setClass replaces the target each time, and no
     * extras are added here, so nothing carries over between clicks.
     */
    Intent intent=new Intent();
    private Gson gson = new Gson();
    // 自定义的会话列表Fragment
    MessageListFragment messageListFragment;
    /**
     * Holds the last parsed address-book response. Each fetch that reaches getAddressBookSuccess
     * replaces it.
     */
    AddressBookBean addressBook;
    @Override
    protected AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mode is set on the host activity's window, so it applies to every screen in that
        // activity, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds message_view and the click handlers to the view the base class returns. The handle
        // is kept in unbinder.
        unbinder = ButterKnife.bind(this, view); // 绑定控件
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_message, viewGroup, false);
    }

    @Override
    protected void bindViews(View view) {
        immersionBar = ImmersionBar.with(this);
        // titleBar pads message_view by the status-bar height, so message_view must already be
        // bound when this runs.
        immersionBar.transparentStatusBar().navigationBarEnable(false).titleBar(message_view).init();
        StatusBarUtil.setColor(getActivity(), true);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show() and hide() on a FragmentTransaction call onHiddenChanged but not onResume, so the
        // friend list is also refreshed here when the tab becomes visible.
        if (hidden == false) {
            StatusBarUtil.setColor(getActivity(), true);
            mvpPresenter.getAddressBook(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    protected void processLogic() {
        // Created by class name with no arguments. Its only setup is the URI set just below.
        messageListFragment = (MessageListFragment) MessageListFragment.instantiate(context, MessageListFragment.class.getName());
        // Each appendQueryParameter with "false" marks that conversation type as listed one row
        // per conversation rather than folded into one aggregate row. Five types are configured
        // this way.
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(),"false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),"false")
                .build();
        messageListFragment.setUri(uri);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new MessageListFragment is added on every call. commitAllowingStateLoss lets the
        // commit go through even after the host's state has been saved, at the cost of the change
        // possibly being lost on restore.
        transaction.add(R.id.message_layout, messageListFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps names and portraits current after the user returns from
        // screens such as the address book.
        mvpPresenter.getAddressBook(getActivity(), SharedPreferencesManager.getToken());
    }

    // 消息
    @OnClick({R.id.address_book, R.id.add_friend, R.id.message_list_search})
    @Nullable
    public void onViewClicked(View v) {
        // Views whose ids are not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.address_book:// 通讯录
                intent.setClass(getActivity(), AddressBookActivity.class);
                startActivity(intent);
                break;
            case R.id.add_friend:// 添加好友
                intent.setClass(getActivity(), AddFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.message_list_search: //聊天列表搜索
                intent.setClass(getActivity(), SearchAddressBookActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void getAddressBookSuccess(String result) {
        addressBook = gson.fromJson(result, AddressBookBean.class);

        if (addressBook.getCode() == Code.RESPONSE_SUCCESS_CODE) {

            if (addressBook.getData() != null) {
                for (int i = 0; i < addressBook.getData().size(); i++) {
                    // 没有头像时头像地址为空
                    String frientImage = null;
                    // A null head_img leaves the portrait null. A value containing "http" is used
                    // as it is. Any other value is treated as a path on the image host, so
                    // "/img/a.png" becomes CommonAclient.getHostImg() + "/img/a.png".
                    if (addressBook.getData().get(i).getHead_img() != null) {
                        if (addressBook.getData().get(i).getHead_img().contains("http")) {
                            frientImage = addressBook.getData().get(i).getHead_img();
                        } else {
                            frientImage = CommonAclient.getHostImg() + addressBook.getData().get(i).getHead_img();
                        }
                    }
                    String friendName = "";
                    // A non-empty remark name wins over the username. Both a null remark and ""
                    // fall back to getUsername().
                    if (addressBook.getData().get(i).getRemark_name() != null && !addressBook.getData().get(i).getRemark_name().equals("")) {
                        friendName = addressBook.getData().get(i).getRemark_name();

                    } else {
                        friendName = addressBook.getData().get(i).getUsername();
                    }
                    // The numeric id becomes the string user id through concatenation, so id 42 is
                    // cached as "42". A null portrait is passed as a null Uri.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(addressBook.getData().get(i).getId() + "", friendName, frientImage == null ? null : Uri.parse(frientImage)));
                }
            }

        } else {
            // For a non-success code, the server's msg text is shown as it is.
            ToastUtils.showToast(addressBook.getMsg());
        }
    }

    @Override
    public void getAddressBookFailed() {
        ToastUtils.showToast("获取好友数据失败");
    }
}
