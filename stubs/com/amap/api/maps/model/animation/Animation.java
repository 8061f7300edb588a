// Stand-in for the AMap 3D map SDK: a marker animation (kept, not drawn).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    long duration;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** The value the animated property has when the animation ends. */
    public abstract float endValue();
}
