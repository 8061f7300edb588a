/*
 * Binds wallet transactions, each with a method, a time and a signed amount.
 */
package com.cs.zhongxun.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.MyWalletBean;

import java.util.ArrayList;

public class TransactionDetailAdapter extends BaseQuickAdapter<MyWalletBean.DataBean.ListBean, BaseViewHolder> {
    public TransactionDetailAdapter() {
        super(R.layout.item_transaction_detail, new ArrayList<MyWalletBean.DataBean.ListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyWalletBean.DataBean.ListBean item) {
        TextView method = (TextView)helper.itemView.findViewById(R.id.detail_type);
        TextView time= (TextView) helper.itemView.findViewById(R.id.detail_time);
        TextView amount= (TextView) helper.itemView.findViewById(R.id.detail_price);
        method.setText(item.getMethod());
        time.setText(item.getAdd_time());
        // Only type 1 counts as incoming. Every other type, including 0, gets a minus sign, so
        // money 20 shows as "+20" or "-20".
        if (item.getType()==1){
            amount.setText("+"+item.getMoney());
        }else{
            amount.setText("-"+item.getMoney());
        }

    }
}
