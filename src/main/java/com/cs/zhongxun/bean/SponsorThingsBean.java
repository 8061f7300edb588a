/*
 * Holds the list of things the user has sponsored. It has a status code, a message and entries
 * that each describe one lost item by lost_id, with its poster, title, text, time, position, money
 * and images.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我赞助的事 (member/my_sponsor)
 */
public class SponsorThingsBean {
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
     * One sponsored entry; every field is private with only a getter, so it is filled only by
     * deserialization.
     */
    public static class DataBean {
        private int lost_id;
        private String username;
        private String head_img;
        private String title;
        private String content;
        private String add_times;
        private String position_detail;
        /**
         * Money stays a string, so any sum or comparison must parse it first.
         */
        private String give_money;
        /**
         * Image paths; null when the key is missing from the response.
         */
        private List<String> imgs;

        public int getLost_id() {
            return lost_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_times() {
            return add_times;
        }

        public String getPosition_detail() {
            return position_detail;
        }

        public String getGive_money() {
            return give_money;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
