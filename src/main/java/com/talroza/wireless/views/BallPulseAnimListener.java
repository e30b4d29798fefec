/*
 * Feeds one animator's value into the indicator's scales array at this listener's index and posts
 * a redraw, so listeners with different indexes drive separate entries.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;

class BallPulseAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final BallPulseIndicator indicator;

    final int index;

    BallPulseAnimListener(BallPulseIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        indicator.scales[index] = (Float) valueAnimator.getAnimatedValue();
        indicator.postInvalidate();
    }
}
