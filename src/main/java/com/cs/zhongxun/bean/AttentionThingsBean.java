/*
 * Response holding a code, a message and a list of followed posts. Each entry identifies its post
 * by lost_id rather than id and carries title, body, time text, money text and zx_type.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我关注的事 (Member/peopleFollow type 1)
 */
public class AttentionThingsBean {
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
        private int lost_id;
        private String title;
        private String content;
        private String add_time;
        /**
         * t_money is text while zx_type is an int, so any arithmetic on the amount needs parsing
         * first.
         */
        private String t_money;
        private int zx_type;

        public int getLost_id() {
            return lost_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getT_money() {
            return t_money;
        }

        public int getZx_type() {
            return zx_type;
        }
    }
}
