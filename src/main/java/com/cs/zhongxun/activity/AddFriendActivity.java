/*
 * Searches for users by the text typed in the search box and lists the results. Pressing the
 * keyboard search action hides the keyboard and sends the query through AddFriendPresenter with
 * the saved token. The JSON reply arrives in searchFriendSuccess, is parsed with Gson and handed
 * to the shared list helper; otherwise a toast shows the server message or a failure.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.SearchFriendAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.SearchFriendBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.AddFriendPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.AddFriendView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 添加朋友：按手机号或昵称查找用户（type "2"），点击结果进入用户名片
 */
public class AddFriendActivity extends BaseMvpActivity<AddFriendPresenter> implements AddFriendView {

    private RecyclerView new_friend_list;
    private EditText search_friends;
    private TextView search_result_tv;
    private EasyTitleBar titleBar;
    private SearchFriendAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_address_book);
    }

    @Override
    protected void bindViews() {
        new_friend_list = (RecyclerView) findViewById(R.id.new_friend_list);
        search_friends = (EditText) findViewById(R.id.search_friends);
        search_result_tv = (TextView) findViewById(R.id.search_result_tv);
        titleBar = (EasyTitleBar) findViewById(R.id.new_friend_titleBar);
        // This screen reuses the address-book search layout, so the hint and the empty-result text
        // are replaced here.
        search_friends.setHint("请输入手机号/昵称");
        ((TextView) findViewById(R.id.show_no_friend)).setText("暂无搜索结果");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new SearchFriendAdapter();
        new_friend_list.setLayoutManager(new LinearLayoutManager(this));
        new_friend_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search_friends.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // lets the editor handle it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();
                    // The text is not trimmed, so input made only of spaces is still sent as a
                    // query.
                    if (search_friends.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        mvpPresenter.search(AddFriendActivity.this, SharedPreferencesManager.getToken(), search_friends.getText().toString(), "2");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void searchFriendSuccess(String data) {
        SearchFriendBean searchFriend = gson.fromJson(data, SearchFriendBean.class);
        if (searchFriend.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // When the reply carries no data, the list keeps its previous results and the result
            // label is not shown.
            if (searchFriend.getData() != null) {
                search_result_tv.setVisibility(View.VISIBLE);
                // true is passed where AllCommentlActivity passes page == 1, so each search is
                // treated as a fresh first page rather than an appended one.
                CommonUtil.setListData(adapter, true, searchFriend.getData(), 0, 20, Code.NO_SEARCH_RESULT);
            }
        } else {
            ToastUtils.showToast(searchFriend.getMsg());
        }
    }

    @Override
    public void searchFriendFailed() {
        ToastUtils.showToast("搜索失败");
    }
}
