/*
 * Shows a user's labels in a RecyclerView, each with an optional delete icon. The list is held by
 * reference, and update swaps it and redraws. Tapping a visible delete icon reports the bound
 * position to the delete listener, which must be given at construction. The delete mode only
 * affects rows bound after it is set.
 */
package com.cs.zhongxun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cs.zhongxun.R;
import com.cs.zhongxun.bean.LableBean;
import com.cs.zhongxun.customview.CheckableLayout;
import com.cs.zhongxun.inter.OnLableDeleteListener;

import java.util.ArrayList;
import java.util.List;

public class MultipleRecyclerAdapter extends RecyclerView.Adapter<MultipleRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The empty default is replaced by the constructor's list, so it only matters if a subclass
     * bypasses that assignment.
     */
    private List<LableBean.DataBean.MyLabelBean> mListData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    boolean canDelete;
    OnLableDeleteListener lableDeleteListener;

    public MultipleRecyclerAdapter(Context mContext, List<LableBean.DataBean.MyLabelBean> listData,OnLableDeleteListener lableDeleteListener) {
        this.mContext = mContext;
        // The caller's list is stored as is, so later changes to it show up on the next bind or
        // count.
        this.mListData = listData;
        this.lableDeleteListener = lableDeleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null list is ignored; an empty one clears the labels.
     */
    public void update(List<LableBean.DataBean.MyLabelBean> listData) {
        if (null != listData) {
            mListData = listData;
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh is triggered here; the caller must notify the adapter for rows already on screen
     * to show or hide their delete icons.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when null was passed to the constructor.
        if (null == mContext) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LableBean.DataBean.MyLabelBean label = mListData.get(position);
        holder.typeTv.setText(label.getName());
        //删除或者不删除分类标签
        if (canDelete){
            if (label.getIs_del()==1){
                holder.alive_type_del.setVisibility(View.GONE);
            }else{
                holder.alive_type_del.setVisibility(View.VISIBLE);
            }
        }else{
            holder.alive_type_del.setVisibility(View.GONE);
        }
        holder.alive_type_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, so the listener receives the index the
                // row had when it was last bound.
                lableDeleteListener.lableDelete(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mListData != null ? mListData.size(): 0;
    }

    /**
     * Views are looked up once per holder; rootLayout is found but not read in the binding code.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeTv;
        ImageView alive_type_del;
        CheckableLayout rootLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.alive_type_tv);
            alive_type_del = itemView.findViewById(R.id.alive_type_del);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

}
