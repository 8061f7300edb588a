/*
 * Response whose data splits friend requests into two lists, near_three and away_three. Their
 * entry classes have identical fields but are separate types, so code that handles both lists must
 * treat them separately or copy entries into one shape.
 */
package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 好友申请：最近三天、三天以前
 */
public class FriendApplyBean {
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
        private List<AwayThreeBean> away_three;
        private List<NearThreeBean> near_three;

        public List<AwayThreeBean> getAway_three() {
            return away_three;
        }

        public List<NearThreeBean> getNear_three() {
            return near_three;
        }

        /**
         * AwayThreeBean and NearThreeBean cannot be assigned to each other despite matching
         * fields, so a list of one cannot hold the other.
         */
        public static class AwayThreeBean {
            private int id;
            private String username;
            private String head_img;
            /**
             * istwoway is an int, not a boolean, and this class gives its values no meaning.
             */
            private int istwoway;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getIstwoway() {
                return istwoway;
            }
        }

        public static class NearThreeBean {
            private int id;
            private String username;
            private String head_img;
            private int istwoway;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getIstwoway() {
                return istwoway;
            }
        }
    }
}
