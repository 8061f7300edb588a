/*
 * Paged comment list for one item, identified by the "id" extra, with a box for posting a new
 * comment. Pull-to-refresh reloads page 1 and load-more asks for the next page, both through
 * getCommentList, which records the page before calling AllCommentPresenter. The success callback
 * reads that field back to decide whether the result starts a fresh list. Posting requires a saved
 * token; on success it clears the box and reloads from page 1, while the follow and join-search
 * callbacks only toast the server message.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.AllCommentListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.AllCommentBean;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.AllCommentPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.AllCommentView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 全部评论
 */
public class AllCommentlActivity extends BaseMvpActivity<AllCommentPresenter> implements AllCommentView {
    EasyTitleBar all_comment_titleBar;
    SmartRefreshLayout all_comment_refresh;
    RecyclerView all_comment_list;
    EditText all_comment_edit;

    private AllCommentListAdapter adapter;
    private String id;
    /**
     * Last requested page number, set before each request and read back when that request's reply
     * arrives.
     */
    private int page = 1;
    private Gson gson = new Gson();

    @Override
    protected AllCommentPresenter createPresenter() {
        return new AllCommentPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_all_comment);
    }

    @Override
    protected void bindViews() {
        all_comment_titleBar = (EasyTitleBar) findViewById(R.id.all_comment_titleBar);
        all_comment_refresh = (SmartRefreshLayout) findViewById(R.id.all_comment_refresh);
        all_comment_list = (RecyclerView) findViewById(R.id.all_comment_list);
        all_comment_edit = (EditText) findViewById(R.id.all_comment_edit);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new AllCommentListAdapter();
        all_comment_list.setLayoutManager(new LinearLayoutManager(this));
        all_comment_list.setAdapter(adapter);
        getCommentList(1);
    }

    @Override
    protected void setListener() {
        all_comment_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_comment_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommentList(1);
            }
        });
        all_comment_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. after pages 1 and 2 are shown, this requests page 3 and sets page to 3, so
                // the reply is not treated as a first page.
                getCommentList(page + 1);
            }
        });
        findViewById(R.id.all_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here after opening the login screen when there is no token.
                if (toLogin()) return;
                // The emptiness check trims the text, but the untrimmed text is what gets sent.
                if (all_comment_edit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入评论内容");
                    return;
                }
                mvpPresenter.sendComment(mContext, SharedPreferencesManager.getToken(), id, all_comment_edit.getText().toString());
            }
        });
    }

    private boolean toLogin() {
        // An empty saved token means no user is logged in; returning true tells the caller to
        // stop.
        if (SharedPreferencesManager.getToken().equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    private void getCommentList(int page) {
        this.page = page;
        // "10" is the page size, matching the 10 passed to the list helper in getCommentSuccess.
        mvpPresenter.getCommentList(this, SharedPreferencesManager.getToken(), id, String.valueOf(page), "10");
    }

    @Override
    public void getCommentSuccess(String json) {
        // Both indicators are stopped because the reply does not say whether a refresh or a
        // load-more started it.
        all_comment_refresh.finishRefresh();
        all_comment_refresh.finishLoadMore();
        AllCommentBean bean = gson.fromJson(json, AllCommentBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // page == 1 marks a fresh list; a reply without data passes null to the helper.
            CommonUtil.setListData(adapter, page == 1, bean.getData() == null ? null : bean.getData().getComment(), 0, 10, Code.NO_DATA);
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void getCommentFailed() {
        all_comment_refresh.finishRefresh();
        all_comment_refresh.finishLoadMore();
        ToastUtils.showToast("获取评论失败");
    }

    @Override
    public void sendCommentSuccess(String json) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("评论成功");
            all_comment_edit.setText("");
            hintKbTwo();
            // Reloading page 1 makes the new comment appear and resets paging to the first page.
            getCommentList(1);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void sendCommentFailed() {
        ToastUtils.showToast("评论失败");
    }

    @Override
    public void attentionOperationSuccess(String json) {
        ToastUtils.showToast(gson.fromJson(json, CommentResult.class).getMsg());
    }

    @Override
    public void attentionOperationFailed() {
        ToastUtils.showToast("操作失败");
    }

    @Override
    public void participateFindSuccess(String json) {
        ToastUtils.showToast(gson.fromJson(json, CommentResult.class).getMsg());
    }

    @Override
    public void participateFindFailed() {
        ToastUtils.showToast("参与寻找失败");
    }
}
