/*
 * Stores each animator value in animatedFraction and sets currentColor from
 * blendColors(checkedColor, uncheckedColor, 1 - fraction), then posts a redraw.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;

class SmoothCheckBoxColorAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxColorAnimListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        checkBox.animatedFraction = (Float) valueAnimator.getAnimatedValue();
        checkBox.currentColor = SmoothCheckBox.blendColors(checkBox.checkedColor, checkBox.uncheckedColor,
                1 - checkBox.animatedFraction);
        checkBox.postInvalidate();
    }
}
