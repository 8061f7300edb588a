/*
 * Shows comments from AllCommentBean entries, one per row: nickname, time string, text and a round
 * avatar loaded through ImageLoader. No click handlers are attached, so the rows are display-only.
 */
package com.cs.zhongxun.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.AllCommentBean;
import com.cs.zhongxun.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * function:全部评论列表适配器
 */
public class AllCommentListAdapter extends BaseQuickAdapter<AllCommentBean.DataBean.CommentBean, BaseViewHolder> {

    /**
     * Starts with an empty backing list. Rows appear once data is handed to the base adapter.
     */
    public AllCommentListAdapter() {
        super(R.layout.item_all_comment_list, new ArrayList<AllCommentBean.DataBean.CommentBean>());


    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllCommentBean.DataBean.CommentBean item) {
        RoundedImageView head = (RoundedImageView) helper.itemView.findViewById(R.id.comment_user_head);
        TextView nick = (TextView) helper.itemView.findViewById(R.id.comment_user_nick);
        TextView time = (TextView) helper.itemView.findViewById(R.id.comment_time);
        TextView content = (TextView) helper.itemView.findViewById(R.id.comment_content);

        ImageView img = (ImageView) helper.itemView.findViewById(R.id.comment_img);

        nick.setText(item.getUsername());
        time.setText(item.getAddtimes());
        content.setText(item.getContent());
        // Uses the headWith loader variant, which is separate from the defaultWith loader used for
        // comment pictures elsewhere.
        ImageLoader.headWith(mContext, item.getHead_img(), head);


    }
}
