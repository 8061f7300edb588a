/*
 * Response whose data holds one news item's title, time text and content. content is markup, so it
 * is shown through an HTML-capable view or parser rather than as plain text.
 */
package com.cs.zhongxun.bean;

/**
 * 资讯详情 (News/newsDetail)
 */
public class NewsDetailBean {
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
        private String title;
        private String add_time;
        private String content;// html

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
