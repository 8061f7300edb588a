/*
 * Binds each AwayThreeBean friend-application record to the shared item_new_friend row, in the
 * same way as the adapter for the other record group. istwoway chooses between pending buttons and
 * a status label. Accept and reject clicks hand the record id and the saved token to the
 * NewFriendPresenter given in the constructor.
 */
package com.cs.zhongxun.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.FriendApplyBean;
import com.cs.zhongxun.presenter.NewFriendPresenter;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class FriendApplyTDBAdapter extends BaseQuickAdapter<FriendApplyBean.DataBean.AwayThreeBean,BaseViewHolder> {
    NewFriendPresenter presenter;
    public FriendApplyTDBAdapter(NewFriendPresenter presenter) {
        // The list starts empty, and rows appear only once records are given to the base adapter's
        // data methods.
        super(R.layout.item_new_friend,new ArrayList<FriendApplyBean.DataBean.AwayThreeBean>());
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendApplyBean.DataBean.AwayThreeBean item) {
        RoundedImageView icon = helper.itemView.findViewById(R.id.frienduri);
        TextView name = helper.itemView.findViewById(R.id.friendname);
        TextView refuse = helper.itemView.findViewById(R.id.refuse);
        TextView pass = helper.itemView.findViewById(R.id.pass);
        TextView status = helper.itemView.findViewById(R.id.already_add);
        name.setText(item.getUsername());
        ImageLoader.headWith(mContext,item.getHead_img(),icon);
        // 0 means rejected, 1 means still pending and shows both buttons, and every other value
        // (for example 2) falls through to the added label.
        if(item.getIstwoway()==0){
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已拒绝");
            //已拒绝
        }
        else if(item.getIstwoway()==1){
            // Restoring visibility in every branch matters because a recycled row may still carry
            // the hidden or shown state of a different record.
            refuse.setVisibility(View.VISIBLE);
            pass.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }else {
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已添加");
        }

        // Setting the listener on each bind replaces the one from the row's previous item, so the
        // click always refers to this item's id.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refuseFriendApply(mContext,SharedPreferencesManager.getToken(),String.valueOf(item.getId()));
            }
        });

        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.getId()+"" turns an id such as 7 into "7", matching the reject call's
                // String.valueOf.
                presenter.agreeFriendApply(mContext,SharedPreferencesManager.getToken(),item.getId()+"");
            }
        });
    }
}
