/*
 * Reports the list position of the search-history entry to delete.
 */
package com.cs.zhongxun.inter;

/**
 * 删除一条搜索历史
 */
public interface HistorySearchDeleteListener {
    void onHistorySearchDelete(int position);
}
