// Stand-in for the AMap 3D map SDK: a marker the map keeps (nothing is drawn).
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private float rotateAngle;
    private Animation animation;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation ends at once on its final angle. */
    public void startAnimation() {
        if (animation != null) {
            rotateAngle = animation.endValue();
        }
    }
}
