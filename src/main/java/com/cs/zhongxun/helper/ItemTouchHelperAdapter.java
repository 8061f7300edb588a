/*
 * Operations a list adapter implements so a drag helper can move or remove its items by adapter
 * position.
 */
package com.cs.zhongxun.helper;

/**
 * 支持拖动排序和删除的适配器
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
