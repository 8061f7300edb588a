package com.cs.zhongxun.bean;

import java.util.List;

/**
 * 赞助排行 (lostgoods/sponsorlist)
 */
public class SponsorRankingBean {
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

    /**
     * SponsorRankingAdapter is typed on TopthreeBean (it also lists a detail's sponsors), so the
     * ranking rows are TopthreeBeans too: user_id, username, head_img, money.
     */
    public static class DataBean extends ReleaseDetailBean.DataBean.TopthreeBean {
    }
}
