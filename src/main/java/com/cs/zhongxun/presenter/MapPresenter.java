/*
 * Connects a MapView to BasePresenter and defines no requests of its own; it has only the
 * constructor.
 */
package com.cs.zhongxun.presenter;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.view.MapView;

public class MapPresenter extends BasePresenter<MapView> {
    public MapPresenter(MapView mvpView) {
        super(mvpView);
    }
}
