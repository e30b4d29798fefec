/*
 * Copies each frame's animated value into DialProgressBar.animatedValue; the cast expects the
 * animator to produce Float values and throws ClassCastException otherwise.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;

class DialProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final DialProgressBar bar;

    DialProgressAnimationListener(DialProgressBar progressBar) {
        bar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        bar.animatedValue = (float) valueAnimator.getAnimatedValue();
    }
}
