// Stand-in for the AMap 3D map SDK: a marker rotation.
package com.amap.api.maps.model.animation;

public class RotateAnimation extends Animation {
    private final float toDegrees;

    public RotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float pivotZ) {
        this.toDegrees = toDegrees;
    }

    @Override
    public float endValue() {
        return toDegrees;
    }
}
