/*
 * Reports the position of the tapped list item.
 */
package com.cs.zhongxun.inter;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {
    void OnItemClick(int position);
}
