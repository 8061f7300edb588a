/*
 * Renders the top-level comments on a release detail page. Each row shows avatar, nickname, time,
 * text, like count, an optional picture, and an optional preview of one reply with the total reply
 * count. Like taps are passed to the CommentZanListener with the comment id. Reply taps open the
 * shared CustomDialog with flag 1. Tapping the reply count opens CommentDetailActivity for the
 * full thread. setZanListener must be called before like or reply taps, since those handlers use
 * both fields directly.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.CommentDetailActivity;
import com.cs.zhongxun.activity.ImagePagerActivity;
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.inter.CommentZanListener;
import com.cs.zhongxun.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * function:评论列表适配器
 */
public class CommentListAdapter extends BaseQuickAdapter<ReleaseDetailBean.DataBean.CommentBean, BaseViewHolder> {

    /**
     * The caller must set bounds on both drawables, because setCompoundDrawables draws them at
     * their existing bounds.
     */
    Drawable defaultDrawable;//默认图标
    Drawable selectedDrawable;//选中时图标
    CommentZanListener zanListener;
    CustomDialog dialog;

    public CommentListAdapter(Drawable selectedDrawable, Drawable defaultDrawable) {
        super(R.layout.item_comment_list, new ArrayList<ReleaseDetailBean.DataBean.CommentBean>());
        this.defaultDrawable = defaultDrawable;
        this.selectedDrawable = selectedDrawable;
    }

    /**
     * 回调方法
     *
     * @param zanListener
     */
    public void setZanListener(CommentZanListener zanListener, CustomDialog dialog) {
        // One dialog instance serves every row, and each reply tap overwrites its data.
        this.zanListener = zanListener;
        this.dialog = dialog;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ReleaseDetailBean.DataBean.CommentBean item) {
        RoundedImageView head = (RoundedImageView) helper.itemView.findViewById(R.id.comment_user_head);
        TextView nick = (TextView) helper.itemView.findViewById(R.id.comment_user_nick);
        TextView time = (TextView) helper.itemView.findViewById(R.id.comment_time);
        TextView content = (TextView) helper.itemView.findViewById(R.id.comment_content);
        TextView zan = (TextView) helper.itemView.findViewById(R.id.comment_zan);
        ImageView reply = (ImageView) helper.itemView.findViewById(R.id.comment_reply);
        ImageView img = (ImageView) helper.itemView.findViewById(R.id.comment_img);
        TextView replyNum = (TextView) helper.itemView.findViewById(R.id.reply_num);
        TextView replyContent = (TextView) helper.itemView.findViewById(R.id.reply_content);
        TextView replyUsername = (TextView) helper.itemView.findViewById(R.id.reply_username);
        LinearLayout replyView = (LinearLayout) helper.itemView.findViewById(R.id.reply_view);//评论回复layout

        nick.setText(item.getUsername());
        time.setText(item.getAddtimes());
        content.setText(item.getContent());
        ImageLoader.headWith(mContext, item.getHead_img(), head);
        // Like count and state come from the thumbs fields. State 1 selects the liked icon and red
        // text, and any other value selects the default icon and grey text.
        zan.setText(item.getThumbs_num() + "");
        //0为未点赞  1 为点赞

        if (item.getThumbs_state() == 1) {
            zan.setCompoundDrawables(selectedDrawable, null, null, null);
            zan.setTextColor(mContext.getResources().getColor(R.color.color_e46868));
        } else {
            zan.setCompoundDrawables(defaultDrawable, null, null, null);
            zan.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));
        }

        // The preview appears only when the count is positive and a reply object exists; otherwise
        // it is hidden, so a recycled row does not keep another comment's preview.
        if(item.getReply_num() > 0){
            if(item.getReply_content() != null){
                replyView.setVisibility(View.VISIBLE);
                // The full-width colon separates the replier's name from the text in the preview.
                replyUsername.setText(item.getReply_content().getUsername() + "：");
                replyContent.setText(item.getReply_content().getContent());
                // For example, reply_num 3 gives "共3条回复 >".
                replyNum.setText("共" + item.getReply_num() + "条回复 >");
            } else {
                replyView.setVisibility(View.GONE);
            }
        }else {
            replyView.setVisibility(View.GONE);
        }

        // A null or empty URL hides the picture so recycled rows drop stale images.
        if(item.getImgs() != null && !item.getImgs().equals("")){
            img.setVisibility(View.VISIBLE);
            ImageLoader.defaultWith(mContext, item.getImgs(), img);
        }else {
            img.setVisibility(View.GONE);
        }



        //点击用户头像或用户名字查看用户信息----跳转到用户信息页
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, UserInformationActivity.class);
                // The user id is sent as a string under "userId", the same as in the nickname
                // handler.
                intent.putExtra("userId", String.valueOf(item.getUser_id()));
                mContext.startActivity(intent);
            }
        });
        nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, UserInformationActivity.class);
                intent.putExtra("userId", String.valueOf(item.getUser_id()));
                mContext.startActivity(intent);
            }
        });
        //点赞
        zan.setOnClickListener(new View.OnClickListener() {
            // The listener receives the comment id, the position at tap time and the current
            // thumbs state. The adapter does not update the row itself.
            @Override
            public void onClick(View view) {
                //回调方法
                zanListener.commentZan(item.getComment_id(), helper.getAdapterPosition(), item.getThumbs_state());
            }
        });
        //点击查看图片方法
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> urls = new ArrayList<>();
                urls.add(item.getImgs());
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                mContext.startActivity(intent);
            }
        });
        //评论
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.show();
                // Flag 1 marks a reply to a top-level comment, and no replied-to user id is set,
                // unlike the thread view.
                dialog.setData(item.getUsername(), String.valueOf(item.getComment_id()), "Lostgoods/replycomment");
                dialog.setFlag(1);
            }
        });
        // This can only fire while the preview is visible, because the count sits inside the
        // hidden reply layout.
        replyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CommentDetailActivity.class);
                // The comment id is passed as returned, while user ids elsewhere are converted to
                // strings.
                intent.putExtra("commentId",item.getComment_id());
                mContext.startActivity(intent);
            }
        });

    }
}
