/*
 * Shows the user's picked photos as square cells and, while fewer than maxCount are held, adds one
 * extra trailing cell that stands for no photo. Every bind and click tells that extra cell apart
 * by checking whether the holder's adapter position equals mItems.size(). Taps go to the
 * OnRItemClickListener with a flag marking the extra cell. Long presses start a drag through the
 * OnStartDragListener, and the drag then reorders mItems in onItemMove. Tapping a delete icon goes
 * through onItemDismiss, which also rewrites the optional count label.
 */
package com.cs.zhongxun.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.helper.ItemTouchHelperAdapter;
import com.cs.zhongxun.helper.ItemTouchHelperViewHolder;
import com.cs.zhongxun.helper.OnStartDragListener;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Photos in display order; getData hands out this same list, so callers see later removals and
     * moves.
     */
    private final List<LocalMedia> mItems = new ArrayList<>();
    private Context context;
    /**
     * Upper bound on photos: at this size the extra cell disappears, and it is the denominator of
     * the count label.
     */
    int maxCount;
    private boolean isLast = false;
    /**
     * Optional label; null means deletions update no text.
     */
    private TextView photoNum;

    private final OnStartDragListener mDragStartListener;

    public RecyclerListAdapter(Context context, OnStartDragListener dragStartListener, int maxCount) {
        this.context = context;
        mDragStartListener = dragStartListener;
        this.maxCount = maxCount;
    }


    /**
     * Replaces the whole content, whereas refresh appends to what is already held.
     */
    public void setData(List<LocalMedia> data) {
        mItems.clear();
        mItems.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setPhotoNum(TextView photoNum) {
        this.photoNum = photoNum;
    }

    public void refresh(List<LocalMedia> data) {
        mItems.addAll(data);
        this.notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return mItems;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_photo, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The holder's context is cast to Activity, so the list must sit in an Activity. If the
        // screen is 1080 px wide and dip2px(30) gives 90, each cell is (1080 - 90) / 3 = 330 px
        // square.
        int itemWidth = ((Activity) holder.upload_photo_view.getContext()).getWindowManager().getDefaultDisplay().getWidth()- CommonUtil.dip2px(30);
        ViewGroup.LayoutParams layoutParams = holder.upload_photo_view.getLayoutParams();
        layoutParams.width = itemWidth/3;
        layoutParams.height = itemWidth/3;
        holder.upload_photo_view.setLayoutParams(layoutParams);
        // The adapter position, not the bound position, decides this, and it equals mItems.size()
        // only for the extra cell, which gets a fixed image and no delete icon.
        if (holder.getAdapterPosition() == mItems.size()) {
            holder.handleView.setImageResource(R.mipmap.dingdanxiangqing_shangchangzhaopian);
            holder.del_iv.setVisibility(View.GONE);
        } else {
            ImageLoader.defaultWith(context, mItems.get(position).getPath(), holder.handleView);
            holder.del_iv.setVisibility(View.VISIBLE);
        }
        holder.handleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is worked out at tap time, so it stays right after moves or deletions
                // shift this holder.
                if (holder.getAdapterPosition() == mItems.size()) {
                    isLast = true;
                } else {
                    isLast = false;
                }
                // setOnRItemClickListener has to be called before the first tap, because this call
                // has no null check.
                onRItemClickListener.OnRItemClick(holder.getAdapterPosition(), isLast);
            }
        });

        holder.del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap before the relayout has no position; it is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemDismiss(holder.getAdapterPosition());
                }
            }
        });

        holder.handleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The extra cell is never dragged. Returning false leaves the long press
                // unconsumed.
                if (holder.getAdapterPosition() != mItems.size()) {
                    //获取系统震动服务
                    Vibrator vib = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);//震动100毫秒
                    vib.vibrate(100);
                    // Hands the holder to the listener, which is expected to start the item-touch
                    // drag that later calls onItemMove.
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemDismiss(int position) {
        mItems.remove(position);
        if (photoNum != null) {
            photoNum.setText("上传图片：" + mItems.size() + "/" + maxCount);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        if (toPosition != mItems.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mItems, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mItems, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public int getItemCount() {

        // With maxCount 9, 4 photos give 5 cells and 9 photos give 9 cells.
        return mItems.size() == maxCount ? mItems.size() : mItems.size() + 1;
    }

    /**
     * Holds the cell views. The drag selection callbacks are empty, so a dragged cell is not
     * restyled.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ImageView delete_iv;
        public final ImageView handleView;
        public final ImageView del_iv;
        public final FrameLayout upload_photo_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            del_iv = (ImageView) itemView.findViewById(R.id.del_iv);
            handleView = (ImageView) itemView.findViewById(R.id.id_num);
            upload_photo_view = (FrameLayout) itemView.findViewById(R.id.upload_photo_view);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }

    }

    private OnRItemClickListener onRItemClickListener;

    public interface OnRItemClickListener {
        void OnRItemClick(int position, boolean last);
    }

    public void setOnRItemClickListener(OnRItemClickListener onRItemClickListener) {
        this.onRItemClickListener = onRItemClickListener;
    }

}
