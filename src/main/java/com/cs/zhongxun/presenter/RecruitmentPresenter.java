/*
 * Connects a HomepageView to BasePresenter and defines no requests; it has only the constructor.
 */
package com.cs.zhongxun.presenter;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.view.HomepageView;

public class RecruitmentPresenter extends BasePresenter<HomepageView> {
    public RecruitmentPresenter(HomepageView mvpView) {
        super(mvpView);
    }
}
