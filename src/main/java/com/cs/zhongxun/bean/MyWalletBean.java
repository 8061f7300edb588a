/*
 * Response whose data holds a total balance as text and a list of records, each with method text,
 * time text, a type int and an amount string.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 我的钱包：余额和收支明细
 */
public class MyWalletBean {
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
        /**
         * total_money is text, so it must be parsed before any arithmetic.
         */
        private String total_money;
        private List<ListBean> list;

        public String getTotal_money() {
            return total_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String method;
            private String add_time;
            /** 1 收入，其他 支出 */
            private int type;
            private String money;

            public String getMethod() {
                return method;
            }

            public String getAdd_time() {
                return add_time;
            }

            /**
             * The direction of a record comes from type: money "10" counts as income with type 1
             * and as an expense with type 2.
             */
            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
