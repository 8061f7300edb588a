/*
 * Response whose data holds just one content string, so the same shape can serve any page that
 * returns a single text body.
 */
package com.cs.zhongxun.bean;

/**
 * 用户协议 / 文章
 */
public class ProtocolBean {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}
