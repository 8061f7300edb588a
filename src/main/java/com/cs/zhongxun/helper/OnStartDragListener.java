/*
 * Lets a view holder ask its owner to begin dragging that holder.
 */
package com.cs.zhongxun.helper;

import android.support.v7.widget.RecyclerView;

/**
 * 开始拖动某一项
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
