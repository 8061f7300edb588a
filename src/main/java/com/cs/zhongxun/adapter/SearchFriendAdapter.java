/*
 * Binds user search results, one row per user with a name and a round avatar, and opens that
 * user's screen when the row is tapped.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.activity.AddFriendNextActivity;
import com.cs.zhongxun.bean.SearchFriendBean;
import com.cs.zhongxun.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class SearchFriendAdapter extends BaseQuickAdapter<SearchFriendBean.DataBean, BaseViewHolder> {
    public SearchFriendAdapter() {
        super(R.layout.item_search_friend, new ArrayList<SearchFriendBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchFriendBean.DataBean item) {
        RoundedImageView friendUri = (RoundedImageView) helper.itemView.findViewById(R.id.frienduri);
        TextView friendname= (TextView) helper.itemView.findViewById(R.id.friendname);
        friendname.setText(item.getUsername());
        // A null avatar path shows the default avatar, so a reused row drops the earlier item's image.
        // Paths without "http" are treated as relative to the API host.
        if (item.getHead_img()!=null) {
            if (item.getHead_img().contains("http")){
                ImageLoader.headWith( mContext,item.getHead_img(),friendUri);
            }else{
                ImageLoader.headWith( mContext,CommonAclient.getHostImg() + item.getHead_img(),friendUri);
            }
        }else{
            ImageLoader.headWith( mContext,null,friendUri);
        }
        // The user's id is sent as a String extra under "id", whatever its numeric type in the
        // bean.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, AddFriendNextActivity.class);
                intent.putExtra("id",String.valueOf(item.getId()));
                mContext.startActivity(intent);

            }
        });



    }
}
