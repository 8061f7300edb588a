/*
 * Binds news items to rows that show a title, a time and an image, and opens the news detail
 * screen for the tapped item. It starts with an empty list, and data is supplied through
 * BaseQuickAdapter's list methods.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.NewsDetailActivity;
import com.cs.zhongxun.bean.NewsBeann;
import com.cs.zhongxun.util.ImageLoader;

import java.util.ArrayList;

/**
 * 资讯列表，点击进入资讯详情
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsBeann.DataBean, BaseViewHolder> {
    public NewsListAdapter() {
        super(R.layout.item_news_list, new ArrayList<NewsBeann.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsBeann.DataBean item) {
        ImageView newsImg = (ImageView) helper.itemView.findViewById(R.id.news_img);
        TextView newsTitle = (TextView) helper.itemView.findViewById(R.id.news_title);
        TextView newsTime = (TextView) helper.itemView.findViewById(R.id.news_time);
        newsTitle.setText(item.getTitle());
        newsTime.setText(item.getAdd_time());
        // The image path goes through ImageLoader.defaultWith rather than straight to Glide.
        ImageLoader.defaultWith(mContext, item.getImgs(), newsImg);
        // A new listener is set on every bind and captures the final item parameter, so a recycled
        // row opens the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The numeric id is sent as a String under "id".
                intent.putExtra("id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }
}
