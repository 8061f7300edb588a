// Stand-in for the AMap 3D map SDK: on-map controls (kept, not drawn).
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButton;
    boolean zoomControls = true;
    boolean scaleControls;
    int logoPosition;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
