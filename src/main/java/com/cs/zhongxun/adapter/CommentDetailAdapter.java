/*
 * Renders a comment thread's entries with avatar, nickname, time, like count and an optional
 * picture. Each row's like state selects one of two drawables and text colours supplied by the
 * constructor. Type 2 replies are prefixed with a coloured "回复@name：". Taps are forwarded: likes
 * go to the CommentZanListener, replies open the shared CustomDialog with flag 2, and avatar, name
 * and picture taps start activities. setZanListener must be called before any like or reply tap,
 * because those handlers use both fields directly.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ImagePagerActivity;
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.bean.CommentDetailBean;
import com.cs.zhongxun.customview.CustomDialog;
import com.cs.zhongxun.inter.CommentZanListener;
import com.cs.zhongxun.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * function:评论列表适配器
 */
public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailBean.DataBean, BaseViewHolder> {

    /**
     * setCompoundDrawables uses each drawable's existing bounds, so the caller must set bounds on
     * both drawables before passing them in.
     */
    Drawable defaultDrawable;//默认图标
    Drawable selectedDrawable;//选中时图标
    CommentZanListener zanListener;
    CustomDialog dialog;

    /**
     * The first argument is the liked icon and the second the unliked one, which is the reverse of
     * the field order.
     */
    public CommentDetailAdapter(Drawable selectedDrawable, Drawable defaultDrawable) {
        super(R.layout.item_comment_detail, new ArrayList<CommentDetailBean.DataBean>());
        this.defaultDrawable = defaultDrawable;
        this.selectedDrawable = selectedDrawable;

    }

    /**
     * 回调方法
     *
     * @param zanListener
     */
    public void setZanListener(CommentZanListener zanListener, CustomDialog dialog) {
        // The dialog is shared by every row. Each reply tap refills it with that row's data.
        this.zanListener = zanListener;
        this.dialog = dialog;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CommentDetailBean.DataBean item) {
        RoundedImageView head = (RoundedImageView) helper.itemView.findViewById(R.id.comment_user_head);
        TextView nick = (TextView) helper.itemView.findViewById(R.id.comment_user_nick);
        TextView time = (TextView) helper.itemView.findViewById(R.id.comment_time);
        TextView content = (TextView) helper.itemView.findViewById(R.id.comment_content);
        TextView zan = (TextView) helper.itemView.findViewById(R.id.comment_zan);
        ImageView reply = (ImageView) helper.itemView.findViewById(R.id.comment_reply);
        ImageView img = (ImageView) helper.itemView.findViewById(R.id.comment_img);

        nick.setText(item.getUsername());
        time.setText(item.getAddtimes());
        ImageLoader.headWith(mContext, item.getHead_img(), head);
        // The number beside the like icon comes from reply_num, concatenated with "" to turn it
        // into a string.
        zan.setText(item.getReply_num() + "");
        //0为未点赞  1 为点赞

        if (item.getReply_state() == 1) {
            zan.setCompoundDrawables(selectedDrawable, null, null, null);
            zan.setTextColor(mContext.getResources().getColor(R.color.color_e46868));
        } else {
            zan.setCompoundDrawables(defaultDrawable, null, null, null);
            zan.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));
        }
        // Type 1 is a top-level comment, type 2 a reply to someone named; any other row shows its
        // plain content.
        content.setText(item.getContent());
        if(item.getType() == 1){
            //一级评论
            content.setText(item.getContent());
            content.setTextColor(mContext.getResources().getColor(R.color.color_3a4c4d));
        }else if(item.getType() == 2){
            //二级回复
            if(item.getFindname() != null){
                content.setText("回复@" + item.getFindname() + "：" + item.getContent());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(content.getText().toString());
                // The span runs from index 2 to 4 plus the name length, exclusive. For findname
                // "Tom" the text is "回复@Tom：…" and the span [2,7) covers "@Tom：", which includes
                // the full-width colon.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#066873")), 2, 4 + item.getFindname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(builder);
                // A transparent highlight stops the text from flashing a coloured background when
                // it is tapped.
                content.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
            }
        }

        // The picture is shown only for a non-null, non-empty URL. Otherwise it is hidden, so a
        // recycled row does not show a stale image.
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
                // The user id is sent as a string extra under "userId". The nickname handler below
                // does the same.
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
            // The adapter does not change the like state itself. It passes the reply id, the
            // position read at tap time and the current state (0 or 1), and the listener decides
            // what to do.
            @Override
            public void onClick(View view) {
                //回调方法
                zanListener.commentZan(item.getReply_id(), helper.getAdapterPosition(), item.getReply_state());
            }
        });
        //评论
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the parent comment id rather than the reply id. Flag 2 and
                // the replied-to user id mark this as a reply within a thread.
                dialog.show();
                dialog.setData(item.getUsername(), String.valueOf(item.getComment_id()), "Lostgoods/replycomment");
                dialog.setFlag(2);
                dialog.setReplyUserId(String.valueOf(item.getUser_id()));
            }
        });
        //点击查看图片方法
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a one-element list starting at index 0. The ArrayList cast
                // holds because the list is created as an ArrayList.
                List<String> urls = new ArrayList<>();
                urls.add(item.getImgs());
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
                mContext.startActivity(intent);
            }
        });

    }
}
