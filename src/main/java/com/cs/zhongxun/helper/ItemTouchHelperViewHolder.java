/*
 * Callbacks a view holder implements to react when a drag picks it up and when it is released.
 */
package com.cs.zhongxun.helper;

/**
 * 拖动时条目被选中 / 放开
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
