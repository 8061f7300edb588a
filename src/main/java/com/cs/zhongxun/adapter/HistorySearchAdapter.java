/*
 * Lists search-history keyword strings, each row showing the keyword and a delete icon. Taps are
 * forwarded rather than handled here. The delete icon reports the row position to a
 * HistorySearchDeleteListener, and a row tap reports the adapter position to the app's own
 * OnItemClickListener, both passed to the constructor. The caller changes the data through
 * addHistoryData or updateHistoryData, and each of these redraws the whole list.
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
import com.cs.zhongxun.customview.CheckableLayout;
import com.cs.zhongxun.inter.HistorySearchDeleteListener;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.ViewHolder> {


    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * The constructor overwrites this initializer with the caller's list itself, so later adds and
     * clears change that same list object.
     */
    private List<String> mListData = new ArrayList<String>();

    HistorySearchDeleteListener listener;
    private com.cs.zhongxun.inter.OnItemClickListener clickListener;

    public HistorySearchAdapter(Context mContext, List<String> mListData, HistorySearchDeleteListener listener, com.cs.zhongxun.inter.OnItemClickListener clickListener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.listener = listener;
        this.clickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void addHistoryData(List<String> list) {
        // A null or empty list is ignored and triggers no redraw.
        if (list != null && list.size() > 0) {
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void updateHistoryData(List<String> list) {
        // Clearing and refilling in place keeps the same list instance rather than swapping in the
        // argument.
        mListData.clear();
        mListData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Falls back to the parent's context when none was given to the constructor.
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_search, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        String keyword = mListData.get(position);
        viewHolder.typeTv.setText(keyword);
        // This handler reports the position the row had when it was bound, e.g. 3 for the fourth
        // keyword.
        viewHolder.alive_type_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHistorySearchDelete(position);
            }
        });
        //设置点击事件代理
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // getAdapterPosition is read at click time, so it reflects the row's current place
               // in the adapter.
               clickListener.OnItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mListData != null ? mListData.size() : 0;
    }

    /**
     * Looks up the row's views once, so binding only sets text and listeners.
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
