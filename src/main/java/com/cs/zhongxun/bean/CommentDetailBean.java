/*
 * Response holding a code, a message and one flat list that mixes top-level comments and replies.
 * The type field tells them apart, and the same entry shape serves both.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 评论详情：一级评论（type 1）和它的回复（type 2）
 */
public class CommentDetailBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replies are not nested under their comment in this list, so any nesting must be rebuilt from
     * type, comment_id and reply_id.
     */
    public static class DataBean {
        /** 1 一级评论，2 回复 */
        private int type;
        private int comment_id;
        private int reply_id;
        private int user_id;
        private String username;
        private String head_img;
        private String addtimes;
        private String content;
        /** 被回复人的名字（type 2） */
        private String findname;
        /**
         * imgs is a single string here, unlike the list held by HomepageBean.
         */
        private String imgs;
        /** 点赞数 */
        private int reply_num;
        /** 1 已点赞 */
        private int reply_state;

        public int getType() {
            return type;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getAddtimes() {
            return addtimes;
        }

        public String getContent() {
            return content;
        }

        public String getFindname() {
            return findname;
        }

        public String getImgs() {
            return imgs;
        }

        public int getReply_num() {
            return reply_num;
        }

        /**
         * Setters for reply_num and reply_state let the held object change in place. For example,
         * a like moves state 0 to 1 and count 4 to 5. The setters do no checking, so keeping the
         * two values consistent is up to the caller.
         */
        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public int getReply_state() {
            return reply_state;
        }

        public void setReply_state(int reply_state) {
            this.reply_state = reply_state;
        }
    }
}
