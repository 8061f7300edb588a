package com.cs.zhongxun.view;

/**
 * 地图页 (MapPresenter makes no request yet)
 */
public interface MapView {
    void updateLocationSuccess(String response);

    void updateLocationFailed();
}
