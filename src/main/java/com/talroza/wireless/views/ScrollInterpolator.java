/*
 * Maps t to (t - 1)^5 + 1: 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.talroza.wireless.views;

import android.view.animation.Interpolator;

/** Eases a gallery scroll out: fast at first, slowing to a stop. */
class ScrollInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
