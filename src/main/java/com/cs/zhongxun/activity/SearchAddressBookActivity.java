/*
 * Lets the user type a term and, on the keyboard's search action, asks AddFriendPresenter to
 * search with the stored token and the fixed argument "1". The presenter reports back through
 * searchFriendSuccess or searchFriendFailed. Views are looked up with findViewById in initView, so
 * bindViews must call it before using any of them. A successful reply that carries data reveals
 * the result header and fills the SearchFriendAdapter list.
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

import butterknife.ButterKnife;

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

public class SearchAddressBookActivity extends BaseMvpActivity<AddFriendPresenter> implements AddFriendView, View.OnClickListener {

    private RecyclerView new_friend_list;
    private TextView mNoFriends;
    private EditText search_friends;
    private Gson gson = new Gson();
    SearchFriendBean searchFriend;
    TextView search_result_tv;
    private SearchFriendAdapter adapter;
    EasyTitleBar titleBar;

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this);
    }

    /**
     * 加载控件页面布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_address_book);
        ButterKnife.bind(this);
    }

    /**
     * 初始化全控件视图
     */
    @Override
    protected void bindViews() {
        // initView has to run first, because titleBar and mNoFriends are null until it assigns
        // them.
        initView();
        titleBar.setTitle("搜索");
        mNoFriends.setText("暂无搜索结果");
    }

    /**
     * 处理打开此页面携带的值，或者逻辑
     *
     * @param savedInstanceState
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Runs after bindViews, so new_friend_list is already found when the adapter and layout
        // manager are attached.
        adapter = new SearchFriendAdapter();
        new_friend_list.setLayoutManager(new LinearLayoutManager(this));
        new_friend_list.setAdapter(adapter);
    }

    /**
     * 设置页面监听
     */
    @Override
    protected void setListener() {
        search_friends.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();
                    // The text is not trimmed, so a term made only of spaces is still sent to the
                    // presenter.
                    if (search_friends.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        // The reply arrives later through searchFriendSuccess or
                        // searchFriendFailed, not as a return value.
                        mvpPresenter.search(SearchAddressBookActivity.this, SharedPreferencesManager.getToken(), search_friends.getText().toString(),"1");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        new_friend_list = (RecyclerView) findViewById(R.id.new_friend_list);
        mNoFriends = (TextView) findViewById(R.id.show_no_friend);
        search_friends = (EditText) findViewById(R.id.search_friends);
        search_result_tv = (TextView) findViewById(R.id.search_result_tv);
        titleBar = (EasyTitleBar) findViewById(R.id.new_friend_titleBar);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void searchFriendSuccess(String data) {
        // searchFriend keeps the most recently parsed reply.
        searchFriend = gson.fromJson(data, SearchFriendBean.class);
        if (searchFriend.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // The list and header change only when the reply has data; a success with null data
            // leaves the screen as it was.
            if (searchFriend.getData() != null) {
                search_result_tv.setVisibility(View.VISIBLE);
                CommonUtil.setListData(adapter, true, searchFriend.getData(), 0, 20, Code.NO_SEARCH_RESULT);
            }
        } else {
            // Any non-success code shows the server's msg and leaves the current list in place.
            ToastUtils.showToast(searchFriend.getMsg());
        }
    }

    @Override
    public void searchFriendFailed() {
        // Called by the presenter when the request itself fails; the list is left unchanged.
        ToastUtils.showToast("搜索失败");

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
