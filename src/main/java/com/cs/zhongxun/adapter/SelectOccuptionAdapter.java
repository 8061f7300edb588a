/*
 * Lists occupation labels by name and reports a tapped row's position to a listener supplied at
 * construction.
 */
package com.cs.zhongxun.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.ArticleLabel;

import java.util.ArrayList;

public class SelectOccuptionAdapter extends BaseQuickAdapter<ArticleLabel.DataBean, BaseViewHolder> {
    // Fully qualified: BaseQuickAdapter declares its own OnItemClickListener
    com.cs.zhongxun.inter.OnItemClickListener listener;

    public SelectOccuptionAdapter(com.cs.zhongxun.inter.OnItemClickListener listener) {
        super(R.layout.item_occupation, new ArrayList<ArticleLabel.DataBean>());
        this.listener = listener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, ArticleLabel.DataBean item) {
        TextView occuptionName = (TextView) helper.itemView.findViewById(R.id.occuption_name);
        occuptionName.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows inserts and removals. For a
                // row being removed it can be RecyclerView.NO_POSITION (-1).
                listener.OnItemClick(helper.getAdapterPosition());



            }
        });


    }

}
