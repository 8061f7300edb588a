/*
 * Holds one user's profile and posts from a single response: a status code, a message, and a data
 * object with the id, name, head image, the is_follow flag, the my_follow and my_fan ints and a
 * list of publish entries. Only is_follow and my_fan have setters, so only those two can be
 * changed in place after parsing.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 用户资料和发布 (Member/userdetail)
 */
public class UserInformationBean {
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
        private int id;
        private String username;
        private String head_img;
        private int is_follow;// 1 已关注
        private int my_follow;
        private int my_fan;
        /**
         * Null if the response omits the list.
         */
        private List<PublishBean> publish;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * Lets a caller change the follow flag on the parsed object without fetching the profile
         * again.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getMy_follow() {
            return my_follow;
        }

        public int getMy_fan() {
            return my_fan;
        }

        /**
         * The only other mutable field besides is_follow, so a caller that changes one can keep
         * the two in step.
         */
        public void setMy_fan(int my_fan) {
            this.my_fan = my_fan;
        }

        public List<PublishBean> getPublish() {
            return publish;
        }

        /**
         * One post of this user; zx_type is kept as the raw int from the response, with no mapping
         * here.
         */
        public static class PublishBean {
            private int id;
            private String title;
            private String content;
            private String add_time;
            private int zx_type;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getZx_type() {
                return zx_type;
            }
        }
    }
}
