/*
 * Response whose data holds experience and gold amounts, both as strings. They can be displayed
 * directly, but sums need parsing first.
 */
package com.cs.zhongxun.bean;

/**
 * 绑定邀请码可获得的经验值和金币
 */
public class BindInviteCodeExpCoinBean {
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
        private String experience;
        private String gold;

        public String getExperience() {
            return experience;
        }

        public String getGold() {
            return gold;
        }
    }
}
