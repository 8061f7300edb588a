/*
 * Response whose data describes one user: id, remark name, avatar path, area text and the int
 * flags ismyfriend, topping and nodisturb.
 */
package com.cs.zhongxun.bean;

/**
 * 好友（用户）信息
 */
public class FriendInformationBean {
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

    public static class DataBean {
        private int id;
        private String remark_name;
        private String head_img;
        private String area;
        private int ismyfriend;
        private int topping;
        private int nodisturb;

        public int getId() {
            return id;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getArea() {
            return area;
        }

        /**
         * area is the only field with a setter, so it is the only value that can be replaced on
         * the held object; every other field stays as received.
         */
        public void setArea(String area) {
            this.area = area;
        }

        public int getIsmyfriend() {
            return ismyfriend;
        }

        public int getTopping() {
            return topping;
        }

        public int getNodisturb() {
            return nodisturb;
        }
    }
}
