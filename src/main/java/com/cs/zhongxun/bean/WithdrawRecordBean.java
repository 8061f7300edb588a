/*
 * Holds the withdrawal-record response: a status code, a message and a list of rows, each with a
 * method, a time, a type and an amount.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 提现记录 (Member/takeMoney)
 */
public class WithdrawRecordBean {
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
        private String method;
        private String add_time;
        /**
         * Raw int from the response; this class gives it no meaning.
         */
        private int type;
        /**
         * Amount is a string, so totals or formatting need parsing.
         */
        private String money;

        public String getMethod() {
            return method;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
