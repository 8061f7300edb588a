/*
 * Response nested two levels deep: data is a DataBeanX whose own data field holds the list, so
 * notices are reached through getData().getData().
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 系统通知
 */
public class MessageNotifyBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String content;
            /**
             * create_time is kept as text and is not parsed into a date.
             */
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
