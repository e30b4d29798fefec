/*
 * Mirrors the left exit: when the animation ends it reports onCardExited first and then hands
 * cardData to rightExit.
 */
package com.talroza.wireless.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlingCardRightExitListener extends AnimatorListenerAdapter {


    final FlingCardListener listener;

    FlingCardRightExitListener(FlingCardListener flingCardListener) {
        listener = flingCardListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.flingListener.onCardExited();
        listener.flingListener.rightExit(listener.cardData);
    }
}
