/*
 * Response holding a code, a message and a list of banner items, each with an id and a single
 * image string.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 资讯轮播 (News/banner)
 */
public class NewsBannerBean {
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
        private int id;
        private String imgs;

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
