/*
 * Lists a user's publications by title, time and content, and opens the matching detail screen
 * when a row is tapped.
 */
package com.cs.zhongxun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.ReleaseDetailActivity;
import com.cs.zhongxun.bean.UserInformationBean;

import java.util.ArrayList;

public class UserReleaseListAdapter extends BaseQuickAdapter<UserInformationBean.DataBean.PublishBean, BaseViewHolder> {
    public UserReleaseListAdapter() {
        super(R.layout.item_user_release_list, new ArrayList<UserInformationBean.DataBean.PublishBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInformationBean.DataBean.PublishBean item) {
        TextView releaseTitle = (TextView) helper.itemView.findViewById(R.id.release_title);
        TextView releaseTime = (TextView) helper.itemView.findViewById(R.id.release_time);
        TextView releaseContent = (TextView) helper.itemView.findViewById(R.id.release_content);
        releaseTitle.setText(item.getTitle());
        releaseTime.setText(item.getAdd_time());
        releaseContent.setText(item.getContent());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The type is compared as text, so a stored 1 works whether it is a number or a
                // string. Type 1 opens the lost-item detail screen, and any other value opens the
                // general detail screen.
                if (String.valueOf(item.getZx_type()).equals("1")) {
                    intent.setClass(mContext, LostReleaseDetailActivity.class);
                } else {
                    intent.setClass(mContext, ReleaseDetailActivity.class);

                }
                // Both screens receive the publication id as a String extra under "id".
                intent.putExtra("id", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });


    }
}
