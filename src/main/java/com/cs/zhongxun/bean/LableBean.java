/*
 * Response whose data wraps my_label, a list of tag names, each with an is_del int.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 首页分类标签 (index/label)
 */
public class LableBean {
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
        private List<MyLabelBean> my_label;

        /**
         * Reached through getData().getMy_label(); either step is null if it was never filled.
         */
        public List<MyLabelBean> getMy_label() {
            return my_label;
        }

        public static class MyLabelBean {
            private String name;
            /**
             * is_del is an int flag kept for each tag, and this class gives its values no meaning.
             */
            private int is_del;

            public String getName() {
                return name;
            }

            public int getIs_del() {
                return is_del;
            }
        }
    }
}
