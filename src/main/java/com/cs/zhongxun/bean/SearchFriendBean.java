/*
 * Holds a user-search response: a status code, a message and a list of matching users, each with
 * an id, a username and a head image path.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 搜索用户结果
 */
public class SearchFriendBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the response has no data field, so check it before iterating.
     */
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
