/*
 * Response holding a code, a message and a list of news items, each with id, title, cover image
 * string and time text.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 资讯列表 (News/news)
 */
public class NewsBeann {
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
        private String title;
        private String imgs;// 封面
        private String add_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgs() {
            return imgs;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
