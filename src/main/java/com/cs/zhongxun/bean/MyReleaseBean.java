/*
 * Response holding a code, a message and a list of the user's posts, each with id, title, body,
 * time text, reward text and a status int.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我的发布列表
 */
public class MyReleaseBean {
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
        private String title;
        private String content;
        private String add_time;
        /** 悬赏金额 */
        private String t_money;
        /** 0 进行中，1 已完成，其他 已取消 */
        private int status;

        public int getId() {
            return id;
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

        /**
         * The reward is text, so totals need parsing: "5" and "2.5" sum to 7.5 only after
         * conversion.
         */
        public String getT_money() {
            return t_money;
        }

        public int getStatus() {
            return status;
        }
    }
}
