/*
 * Lists customer-service images, each loaded from a URL string into a square sized to three tenths
 * of the display width, with a numbered label.
 */
package com.cs.zhongxun.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.util.ImageLoader;

import java.util.ArrayList;

/**
 * function:联系客服列表适配器
 */
public class CustomerServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CustomerServiceAdapter() {
        super(R.layout.item_customer_service, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView code = (ImageView) holder.itemView.findViewById(R.id.customer_service_img);
        TextView name = (TextView) holder.itemView.findViewById(R.id.customer_service_name);
        //设置图片高宽
        int width = ((Activity) code.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = code.getLayoutParams();
        // Integer division happens before multiplying. For example, width 1080 gives 108 × 3 =
        // 324, and width 1085 also gives 324.
        layoutParams.width = width / 10 * 3;
        layoutParams.height = layoutParams.width;
        code.setLayoutParams(layoutParams);
        ImageLoader.defaultWith(mContext, item, code);
        // The label is 1-based, so the first row reads "微信客服1".
        name.setText("微信客服" + (holder.getAdapterPosition() + 1));

    }
}
