/*
 * Binds a SearchResultView to BasePresenter and makes no requests of its own.
 */
package com.cs.zhongxun.presenter;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.view.SearchResultView;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public SearchResultPresenter(SearchResultView view) {
        super(view);
    }

}
