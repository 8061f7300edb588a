/*
 * Response for one post's detail view: data groups the post itself (lost), a sponsor list
 * (topthree) and a list of comments, each of which can carry one reply. Every nested class
 * implements Serializable so the whole tree can travel in an Intent extra. Java serialization
 * walks the entire object graph, so a new field of a non-serializable type would fail at runtime
 * with NotSerializableException. Most fields are read-only; the follow flags and each comment's
 * like count and state have setters, so the held object can change after user actions without a
 * new fetch.
 */
package com.cs.zhongxun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布详情：发布内容、赞助前三名和评论（编辑发布时作为 Intent 的 "releaseDetail" 传递）
 */
public class ReleaseDetailBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private LostBean lost;
        /**
         * topthree is a List, so its size is whatever the server sends; code that fills fixed
         * slots must check the size before calling get.
         */
        private List<TopthreeBean> topthree;
        /**
         * These comments are embedded in the detail response. AllCommentBean carries a separate
         * comment list with fewer fields per entry.
         */
        private List<CommentBean> comment;

        public LostBean getLost() {
            return lost;
        }

        public List<TopthreeBean> getTopthree() {
            return topthree;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Amounts here are ints (money and give_money), while TopthreeBean.money is a string, so
         * totals that mix them need conversion.
         */
        public static class LostBean implements Serializable {
            private int id;
            private int user_id;
            private String username;
            private String head_img;
            private String add_times;
            private String title;
            private String content;
            /** 城市 */
            private String position;
            private String position_detail;
            /**
             * Coordinates are strings, so Double.parseDouble is needed before any distance work.
             * An empty value makes that call throw NumberFormatException, and a null value makes
             * it throw NullPointerException.
             */
            private String latitude;
            private String longitude;
            /** 奖励范围（KM） */
            private String range;
            private int status;
            private int hits;
            /**
             * comment_num is a separate count from the comment list, and nothing here keeps the
             * two equal.
             */
            private int comment_num;
            /** 是否关注了发布人：1 是 */
            private int gzr;
            /** 是否关注了这条发布：1 是 */
            private int gzs;
            /** 是否参与了寻找：1 是 */
            private int cyxz;
            /** 参与寻找的人数 */
            private int cyrs;
            /** 悬赏金额 */
            private int money;
            /** 赞助金额 */
            private int give_money;
            /** 1 视频，0 图片 */
            private int video;
            /**
             * The list can be null or empty, so check it before calling get(0).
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

            public String getPosition() {
                return position;
            }

            public String getPosition_detail() {
                return position_detail;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            /**
             * range is text in kilometres: "5" must be parsed and multiplied by 1000 before
             * comparing it with a distance in metres.
             */
            public String getRange() {
                return range;
            }

            public int getStatus() {
                return status;
            }

            public int getHits() {
                return hits;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getGzr() {
                return gzr;
            }

            /**
             * The setters for gzr and gzs let a follow or unfollow flip the flag on the held
             * object, for example from 0 to 1, so the view can update without reloading the
             * detail.
             */
            public void setGzr(int gzr) {
                this.gzr = gzr;
            }

            public int getGzs() {
                return gzs;
            }

            public void setGzs(int gzs) {
                this.gzs = gzs;
            }

            public int getCyxz() {
                return cyxz;
            }

            public int getCyrs() {
                return cyrs;
            }

            public int getMoney() {
                return money;
            }

            public int getGive_money() {
                return give_money;
            }

            public int getVideo() {
                return video;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }

        /**
         * Sponsor entry with user id, name, avatar path and amount, the amount kept as text.
         */
        public static class TopthreeBean implements Serializable {
            private int user_id;
            private String username;
            private String head_img;
            private String money;

            public int getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class CommentBean implements Serializable {
            private int comment_id;
            private int user_id;
            private String username;
            private String head_img;
            private String addtimes;
            private String content;
            /**
             * A single image string here, unlike the imgs list in LostBean.
             */
            private String imgs;
            private int thumbs_num;
            /** 0 未点赞，1 已点赞 */
            private int thumbs_state;
            /**
             * reply_num is a count stored separately from reply_content, which is a single object,
             * so the total cannot be derived from reply_content.
             */
            private int reply_num;
            /** 最新一条回复 */
            private ReplyContentBean reply_content;

            public int getComment_id() {
                return comment_id;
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

            public String getAddtimes() {
                return addtimes;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
            }

            public int getThumbs_num() {
                return thumbs_num;
            }

            /**
             * Liking a held comment changes both values together: state 0 with count 4 becomes
             * state 1 with count 5, and undoing returns them to 0 and 4. The setters do no
             * checking, so keeping the pair consistent is up to the caller.
             */
            public void setThumbs_num(int thumbs_num) {
                this.thumbs_num = thumbs_num;
            }

            public int getThumbs_state() {
                return thumbs_state;
            }

            public void setThumbs_state(int thumbs_state) {
                this.thumbs_state = thumbs_state;
            }

            public int getReply_num() {
                return reply_num;
            }

            /**
             * Null when no reply was filled, so check it before reading its name or content.
             */
            public ReplyContentBean getReply_content() {
                return reply_content;
            }

            /**
             * Carries only the replier's name and the reply text, with no id or time.
             */
            public static class ReplyContentBean implements Serializable {
                private String username;
                private String content;

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
