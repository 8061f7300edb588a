/*
 * Response describing the user's profile: identity, contact, invite code, level and experience
 * values, download link, ratio and phone settings, openid and p_id. Both the outer class and
 * DataBean implement Serializable, so the whole object can go through an Intent. Any field type
 * added later must also be serializable, or writing the object fails with
 * NotSerializableException.
 */
package com.cs.zhongxun.bean;

import java.io.Serializable;

/**
 * 我的信息（作为 Intent 的 "myInfo" 传递，所以可序列化）
 */
public class MyInfoBean implements Serializable {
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
        /**
         * id is a String here while other beans use int ids, so comparisons need conversion, for
         * example String.valueOf(otherId).equals(getId()).
         */
        private String id;
        private String username;
        private String nickname;
        private String head_img;
        private String mobile;
        private String invite_code;
        private String level;
        private String level__detail;
        /** 当前经验 */
        private String left_value;
        /** 升级所需经验 */
        private String light_value;
        private String android_downloadlink;
        /** 充值比例 */
        private String android_scale;
        /** 提现比例 */
        private String txbl;
        /** 客服电话 */
        private String kfdh;
        private String openid;
        /** 上级用户 id，0 表示未绑定邀请码 */
        private int p_id;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel__detail() {
            return level__detail;
        }

        /**
         * Both experience values are strings, so a progress ratio needs parsing: left "30" and
         * light "100" give 30 / 100 = 0.3.
         */
        public String getLeft_value() {
            return left_value;
        }

        public String getLight_value() {
            return light_value;
        }

        public String getAndroid_downloadlink() {
            return android_downloadlink;
        }

        public String getAndroid_scale() {
            return android_scale;
        }

        public String getTxbl() {
            return txbl;
        }

        public String getKfdh() {
            return kfdh;
        }

        public String getOpenid() {
            return openid;
        }

        public int getP_id() {
            return p_id;
        }
    }
}
