/*
 * Shows system notifications in a list: each row gets a fixed "system notification" prefix, a
 * middle dot and the creation time, with the message text below.
 */
package com.cs.zhongxun.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.MessageNotifyBean;

import java.util.ArrayList;

public class MessageNotifyAdapter extends BaseQuickAdapter<MessageNotifyBean.DataBeanX.DataBean, BaseViewHolder> {


    public MessageNotifyAdapter() {
        super(R.layout.item_message_notify, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNotifyBean.DataBeanX.DataBean item) {
        TextView time = helper.itemView.findViewById(R.id.message_time);
        TextView content = helper.itemView.findViewById(R.id.message_content);
        time.setText("系统通知·"+item.getCreate_time());
        content.setText(item.getContent());
    }
}
