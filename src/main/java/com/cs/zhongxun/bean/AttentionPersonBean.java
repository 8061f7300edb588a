/*
 * Response holding a code, a message and a list of followed users by id, username and avatar path.
 * The entries have the same fields as FansBean entries, without the state flag.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我关注的人 (Member/peopleFollow type 0)
 */
public class AttentionPersonBean {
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

    public static class DataBean {
        private int id;
        private String username;
        private String head_img;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
