/*
 * Stores each animator value in animatedFraction and sets currentColor from
 * blendColors(uncheckedColor, CHECK_MARK_COLOR, fraction), passing the fraction as is rather than
 * inverted, then posts a redraw.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;

class SmoothCheckBoxFillAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxFillAnimListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        checkBox.animatedFraction = (Float) valueAnimator.getAnimatedValue();
        checkBox.currentColor = SmoothCheckBox.blendColors(checkBox.uncheckedColor, SmoothCheckBox.CHECK_MARK_COLOR,
                checkBox.animatedFraction);
        checkBox.postInvalidate();
    }
}
