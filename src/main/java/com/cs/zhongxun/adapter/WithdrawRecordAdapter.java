/*
 * Binds withdrawal records into the transaction-detail row layout, each with a method, a time and
 * a signed amount.
 */
package com.cs.zhongxun.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.WithdrawRecordBean;

import java.util.ArrayList;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataBean, BaseViewHolder> {
    public WithdrawRecordAdapter() {
        super(R.layout.item_transaction_detail, new ArrayList<WithdrawRecordBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawRecordBean.DataBean item) {
        TextView method = (TextView)helper.itemView.findViewById(R.id.detail_type);
        TextView time= (TextView) helper.itemView.findViewById(R.id.detail_time);
        TextView amount= (TextView) helper.itemView.findViewById(R.id.detail_price);
        method.setText(item.getMethod());
        time.setText(item.getAdd_time());
        // Only the sign is written here, "+" for type 1 and "-" for any other type.
        if (item.getType()==1){
            amount.setText("+");
        }else{
            amount.setText("-");
        }
            // The amount is appended to the sign just set, so type 2 with money 50 shows "-50".
            amount.setText(amount.getText()+(item.getMoney()));
    }
}
