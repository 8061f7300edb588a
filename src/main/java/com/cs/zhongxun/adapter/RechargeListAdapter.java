/*
 * Shows recharge amounts as tiles and highlights those whose selected flag is set. Selection lives
 * in each RechargeBean, so the owner changes the flags and refreshes the adapter to move the
 * highlight.
 */
package com.cs.zhongxun.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.RechargeBean;

import java.util.ArrayList;

/**
 * 充值档位，选中的一项高亮
 */
public class RechargeListAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public RechargeListAdapter() {
        super(R.layout.item_recharge, new ArrayList<RechargeBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        TextView amount = (TextView) helper.itemView.findViewById(R.id.recharge_amount);
        // The "其他" entry is shown as it is, while other amounts get the coin suffix, for example
        // "100" becomes "100金币".
        amount.setText(item.getMoney().equals("其他") ? item.getMoney() : item.getMoney() + "金币");
        amount.setSelected(item.isSelected());
        // Background and text colour are set on every bind, for both states, so a recycled tile
        // does not keep an old highlight.
        amount.setBackgroundColor(mContext.getResources().getColor(item.isSelected() ? R.color.color_e46868 : R.color.color_efefef));
        amount.setTextColor(mContext.getResources().getColor(item.isSelected() ? R.color.white : R.color.color_333));
    }
}
