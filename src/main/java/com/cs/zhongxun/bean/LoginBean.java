/*
 * Response whose data holds two token strings, token and ry_token. Both are plain text and
 * read-only here.
 */
package com.cs.zhongxun.bean;

/**
 * 登录、注册、绑定手机号的返回
 */
public class LoginBean {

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
        private String token;
        private String ry_token;

        public String getToken() {
            return token;
        }

        public String getRy_token() {
            return ry_token;
        }
    }
}
