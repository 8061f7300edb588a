/*
 * Shows one comment with its replies, identified by the "commentId" extra, and lets the user like
 * or unlike replies and reply through a CustomDialog. refreshData loads the list through
 * CommentDetailPresenter and also serves as the dialog's refresh callback. Like taps come back
 * from the adapter through commentZan, and their results update the tapped row in place via
 * zanChanged. Images picked with the picture selector are passed to the same dialog in
 * onActivityResult.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.CommentDetailAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentDetailBean;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.inter.CommentZanListener;
import com.cs.zhongxun.presenter.CommentDetailPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommentDetailView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.easytitlebar.view.EasyTitleBar;

import java.util.List;

/**
 * 评论详情：一条评论和它的全部回复
 */
public class CommentDetailActivity extends BaseMvpActivity<CommentDetailPresenter> implements CommentDetailView,
        CommentZanListener, CustomDialog.OnImgDeleteListener, CustomDialog.RefreshDetailDataListener {
    EasyTitleBar comment_detail_titleBar;
    RecyclerView comment_detail_list;

    private CommentDetailAdapter adapter;
    private CustomDialog mCustomDialog;
    private int commentId;
    private Gson gson = new Gson();

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Defaults to 0 when the extra is missing.
        commentId = getIntent().getIntExtra("commentId", 0);
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void bindViews() {
        comment_detail_titleBar = (EasyTitleBar) findViewById(R.id.comment_detail_titleBar);
        comment_detail_list = (RecyclerView) findViewById(R.id.comment_detail_list);
        // The dialog is built once here and reused for every reply; this activity is its
        // image-delete and refresh listener.
        mCustomDialog = new CustomDialog(this, R.style.customdialogstyle, this, this, this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Drawable up = getResources().getDrawable(R.mipmap.icon_like_selected);
        // Gives each icon its own minimum size as bounds, since a drawable with empty bounds draws
        // nothing.
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        Drawable down = getResources().getDrawable(R.mipmap.icon_like_default);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        adapter = new CommentDetailAdapter(up, down);
        adapter.setZanListener(this, mCustomDialog);
        comment_detail_list.setLayoutManager(new LinearLayoutManager(this));
        comment_detail_list.setAdapter(adapter);
        refreshData();
    }

    @Override
    protected void setListener() {
        comment_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 回复这条评论
        findViewById(R.id.comment_detail_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means no one is logged in, so the login screen opens instead of
                // the dialog.
                if (SharedPreferencesManager.getToken().equals("")) {
                    startActivity(new Intent(CommentDetailActivity.this, LoginActivity.class));
                    return;
                }
                // Uses the first row's username, or null when the list is still empty.
                String name = adapter.getData().isEmpty() ? null : adapter.getData().get(0).getUsername();
                mCustomDialog.show();
                mCustomDialog.setData(name, String.valueOf(commentId), "Lostgoods/replycomment");
                mCustomDialog.setFlag(1);
            }
        });
    }

    @Override
    public void refreshData() {
        mvpPresenter.getCommentReplyList(this, SharedPreferencesManager.getToken(), String.valueOf(commentId));
    }

    /**
     * Nothing is done here when the dialog reports an image deletion.
     */
    @Override
    public void onImgDelete() {
    }

    @Override
    public void commentZan(int id, int position, int state) {
        // state 1 means the reply is already liked, so a tap cancels the like; any other value
        // adds one. position is carried through to the success callback so that row can be
        // updated.
        if (state == 1) {
            mvpPresenter.replyCancelZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        } else {
            mvpPresenter.replyZan(this, SharedPreferencesManager.getToken(), String.valueOf(id), position);
        }
    }

    @Override
    public void getCommentDetailSuccess(String json) {
        CommentDetailBean bean = gson.fromJson(json, CommentDetailBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // true is passed as the first-page flag, since all replies come back in one request
            // without paging.
            CommonUtil.setListData(adapter, true, bean.getData(), 0, 20, Code.NO_DATA);
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void getCommentDetailFailed() {
        ToastUtils.showToast("获取评论详情失败");
    }

    @Override
    public void replyZanSuccess(String json, int position) {
        zanChanged(json, position, 1);
    }

    @Override
    public void replyZanFailed() {
        ToastUtils.showToast("点赞失败");
    }

    @Override
    public void replyCancelZanSuccess(String json, int position) {
        zanChanged(json, position, 0);
    }

    @Override
    public void replyCancelZanFailed() {
        ToastUtils.showToast("取消点赞失败");
    }

    /**
     * On success this updates the row locally instead of reloading. reply_state becomes the new
     * state and reply_num moves by one, e.g. 4 becomes 5 after a like and returns to 4 after a
     * cancel.
     */
    private void zanChanged(String json, int position, int state) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // Relies on position still pointing at the same row as when the like was tapped.
            CommentDetailBean.DataBean item = adapter.getData().get(position);
            item.setReply_state(state);
            item.setReply_num(item.getReply_num() + (state == 1 ? 1 : -1));
            adapter.notifyItemChanged(position);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picture-selector result is handled. The first selected image's path
        // goes into the reply dialog, which is shown again.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                mCustomDialog.show();
                mCustomDialog.setImg(selectList.get(0).getPath());
            }
        }
    }
}
