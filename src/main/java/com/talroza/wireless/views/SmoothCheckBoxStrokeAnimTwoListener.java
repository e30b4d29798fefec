/*
 * Copies each animator value into checkBox.strokeFraction and posts a redraw; the animator must
 * supply Float values for the cast to succeed.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;

class SmoothCheckBoxStrokeAnimTwoListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxStrokeAnimTwoListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        checkBox.strokeFraction = (Float) valueAnimator.getAnimatedValue();
        checkBox.postInvalidate();
    }
}
