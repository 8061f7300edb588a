/*
 * Holds the recharge order response: a status code, a message and a data object carrying appid,
 * partnerid, prepayid, noncestr, timestamp and paySign, as a WeChat Pay client request takes them.
 */
package com.cs.zhongxun.bean;

/**
 * 微信支付下单 (Member/recharge)
 */
public class WxPayResult {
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
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string so it can be passed on exactly as received.
         */
        private String timestamp;
        /**
         * Unlike the other fields this one is camel case; the JSON key must match this exact
         * spelling for the field to be filled.
         */
        private String paySign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
