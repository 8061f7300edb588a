/*
 * Holds the WeChat userinfo fields: openid, nickname, an integer sex, province, city, country and
 * head image URL, each readable only through a getter.
 */
package com.cs.zhongxun.bean;

/**
 * 微信用户信息（微信 userinfo 接口返回的 JSON）
 */
public class WXInfo {
    private String openid;
    private String nickname;
    /**
     * Kept as the raw integer from the response; no mapping to text happens here.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
