/*
 * Base fragment for presenter-driven screens. onCreateView takes the host activity as context,
 * creates the presenter and returns the subclass's inflated layout. onViewCreated then calls
 * bindViews, processLogic and setListener in that order. The presenter's view is detached in
 * onDestroy.
 */
package com.cs.zhongxun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;
    protected Context mContext;
    /**
     * This holds the same object as mContext, under a second name.
     */
    protected Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is attached to its activity while onCreateView runs, so the context is set
        // here.
        mContext = getActivity();
        context = mContext;
        mvpPresenter = createPresenter();
        return loadViewLayout(inflater, container);
    }

    /**
     * 子类在 onCreateView 中完成 ButterKnife 绑定后再初始化
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        processLogic();
        setListener();
    }

    protected abstract P createPresenter();

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected abstract void processLogic();

    protected abstract void setListener();

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    protected void hintKbTwo() {
        // This must be called only while the fragment is attached, since getActivity is used
        // without a null check.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Skipped when createPresenter returned null.
            mvpPresenter.detachView();
        }
    }
}
