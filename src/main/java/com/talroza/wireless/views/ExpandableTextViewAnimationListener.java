/*
 * Listener for an animation on ExpandableTextView: at start it applies the alpha animation to the
 * inner text view mTv from animAlphaStart, and at end it removes the view's animation and clears
 * animating.
 */
package com.talroza.wireless.views;

import android.view.animation.Animation;

class ExpandableTextViewAnimationListener implements Animation.AnimationListener {

    final ExpandableTextView view;

    ExpandableTextViewAnimationListener(ExpandableTextView expandableTextView) {
        view = expandableTextView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.applyAlphaAnimation(view.mTv, view.animAlphaStart);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation runs before the flag is reset, so animating reads false only once no
        // animation is attached.
        view.clearAnimation();
        view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
