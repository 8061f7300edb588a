/*
 * Holds the release-notice response: a status code, a message and a nested data object with one
 * content string. There are no setters, so values arrive only by field-level deserialization.
 */
package com.cs.zhongxun.bean;

/**
 * 发布须知
 */
public class ReleaseNoticeBean {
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
        /** 须知内容（HTML） */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
