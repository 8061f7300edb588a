/*
 * Response holding a code, a message and a list of posts. Each entry has the post id, the poster's
 * user_id, name and avatar, time text, title, body, status, location detail, hit count, money text
 * and an image list.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 首页物品列表 (News/lostgoodslist, Lostgoods/lostgoodslist, index/search)
 */
public class HomepageBean {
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
        private int user_id;
        private String username;
        private String head_img;
        private String add_times;
        private String title;
        private String content;
        private int status;
        private String position_detail;
        private int hits;
        /**
         * Money is text here, while ReleaseDetailBean keeps its money as an int.
         */
        private String money;
        /**
         * Images arrive as a list, unlike the single imgs string in CommentDetailBean and
         * NewsBannerBean. The first picture is getImgs().get(0), but only when the list is
         * non-null and non-empty.
         */
        private List<String> imgs;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getAdd_times() {
            return add_times;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getPosition_detail() {
            return position_detail;
        }

        public int getHits() {
            return hits;
        }

        public String getMoney() {
            return money;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
