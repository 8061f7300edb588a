/*
 * Success and failure callbacks for the hot search request; success gets the JSON text.
 */
package com.cs.zhongxun.view;

public interface SearchVew {
    void hotSearchSuccess(String json);

    void hotSearchFailed();
}
