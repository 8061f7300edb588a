/*
 * Response holding a code, a message and a data object whose comment list gives author name,
 * avatar, time text and body for each entry.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 全部评论
 */
public class AllCommentBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The list sits one level below data, so callers use getData().getComment(); either step is
     * null when it was never filled.
     */
    public static class DataBean {
        private List<CommentBean> comment;

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {
            private String username;
            private String head_img;
            private String addtimes;
            private String content;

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
        }
    }
}
