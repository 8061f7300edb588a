/*
 * Local, mutable option for a top-up amount: money text plus a selected flag. Nothing here
 * enforces a single selection, so keeping at most one option selected is up to the caller.
 */
package com.cs.zhongxun.bean;

/**
 * 充值金币档位 (本地)
 */
public class RechargeBean {
    private String money;
    private boolean selected;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
