/*
 * Binds the top sponsors of a release, each with an avatar, a nickname and the amount given.
 */
package com.cs.zhongxun.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class SponsorRankingAdapter extends BaseQuickAdapter<ReleaseDetailBean.DataBean.TopthreeBean, BaseViewHolder> {
    public SponsorRankingAdapter() {
        super(R.layout.item_sponsor_ranking, new ArrayList<ReleaseDetailBean.DataBean.TopthreeBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseDetailBean.DataBean.TopthreeBean item) {
        RoundedImageView rankingUserHead = (RoundedImageView) helper.itemView.findViewById(R.id.ranking_user_head);
        TextView rankingUserNick = (TextView) helper.itemView.findViewById(R.id.ranking_user_nick);
        TextView rankingUserAmount = (TextView) helper.itemView.findViewById(R.id.sponsor_amount);
        // The avatar path goes to the loader as given, with no host prefix added.
        ImageLoader.headWith(mContext, item.getHead_img(), rankingUserHead);
        rankingUserNick.setText(item.getUsername());
        // Concatenating with "" turns the amount into text whatever its numeric type. A bare int
        // would instead pick the setText overload that takes a resource id.
        rankingUserAmount.setText("" + item.getMoney());
    }

}
