/*
 * Response holding a code, a message and a flat list of single-field entries.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 标签/职业列表
 */
public class ArticleLabel {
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
     * Each entry holds just a name string, with no id.
     */
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
