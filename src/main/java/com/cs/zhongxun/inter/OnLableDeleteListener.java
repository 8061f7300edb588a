/*
 * Reports the position of the tag to delete.
 */
package com.cs.zhongxun.inter;

/**
 * 删除一个标签
 */
public interface OnLableDeleteListener {
    void lableDelete(int position);
}
