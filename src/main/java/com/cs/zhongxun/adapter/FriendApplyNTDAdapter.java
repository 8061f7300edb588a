/*
 * Binds each NearThreeBean friend-application record to an item_new_friend row, showing its
 * username, avatar, and either accept/reject buttons or a status label. Which one shows depends on
 * the record's istwoway value. Button clicks pass the record id and the stored login token to the
 * NewFriendPresenter supplied at construction, which carries out the request.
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

public class FriendApplyNTDAdapter extends BaseQuickAdapter<FriendApplyBean.DataBean.NearThreeBean,BaseViewHolder> {
    NewFriendPresenter presenter;
    public FriendApplyNTDAdapter(NewFriendPresenter presenter) {
        // The adapter starts with an empty list, so no rows appear until data is handed to the
        // base adapter.
        super(R.layout.item_new_friend,new ArrayList<FriendApplyBean.DataBean.NearThreeBean>());
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendApplyBean.DataBean.NearThreeBean item) {
        RoundedImageView icon = helper.itemView.findViewById(R.id.frienduri);
        TextView name = helper.itemView.findViewById(R.id.friendname);
        TextView refuse = helper.itemView.findViewById(R.id.refuse);
        TextView pass = helper.itemView.findViewById(R.id.pass);
        TextView status = helper.itemView.findViewById(R.id.already_add);
        name.setText(item.getUsername());
        ImageLoader.headWith(mContext,item.getHead_img(),icon);
        // istwoway selects the row state: 0 hides both buttons and shows the rejected label, 1 is
        // a pending request with the buttons and no label, and any other value (say 2) shows the
        // added label. Every branch sets all three visibilities because rows are recycled, and a
        // row reused from a pending item would otherwise keep its buttons.
        if(item.getIstwoway()==0){
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已拒绝");
        }
        else if(item.getIstwoway()==1){
            refuse.setVisibility(View.VISIBLE);
            pass.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }else {
            refuse.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("已添加");
        }

        // Listeners are replaced on every bind, so a recycled row always acts on its current item.
        // The token is read at click time rather than at bind time.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refuseFriendApply(mContext,SharedPreferencesManager.getToken(),String.valueOf(item.getId()));
            }
        });

        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" gives the same string as String.valueOf in the reject
                // handler, e.g. id 42 becomes "42".
                presenter.agreeFriendApply(mContext,SharedPreferencesManager.getToken(),item.getId()+"");
            }
        });
    }
}
