/*
 * Response holding a code, a message and a list of followers by id, username, avatar path and
 * state. The entries match AttentionPersonBean entries plus the state field.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我的粉丝 (Member/peopleFollow type 2); state 1 = 互相关注
 */
public class FansBean {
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
        /**
         * An int flag rather than a boolean, and only the value 1 has a stated meaning, so checks
         * should compare against 1.
         */
        private int state;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getState() {
            return state;
        }
    }
}
