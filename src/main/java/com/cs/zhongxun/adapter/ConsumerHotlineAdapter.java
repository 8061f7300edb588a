/*
 * Lists customer-service phone numbers with labels numbered from the row position. Tapping a
 * number places a call straight to it.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;

import java.util.ArrayList;

/**
 * function:客服热线列表适配器
 */
public class ConsumerHotlineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConsumerHotlineAdapter() {
        super(R.layout.item_consumer_hotline, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        TextView hotline = (TextView) holder.itemView.findViewById(R.id.consumer_hotline);
        TextView name = (TextView) holder.itemView.findViewById(R.id.consumer_name);
        // Labels are 1-based, so row 0 reads "在线客服1".
        name.setText("在线客服" + (holder.getAdapterPosition() + 1));
        hotline.setText(item);
        hotline.setOnClickListener(new View.OnClickListener() {//拨打电话
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials without a confirmation step. The app needs the CALL_PHONE
                // permission, or starting the activity throws a SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + item);
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });

    }
}
