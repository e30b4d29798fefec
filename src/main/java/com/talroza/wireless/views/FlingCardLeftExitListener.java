/*
 * When the animator it listens to ends, tells the fling listener the card exited, then passes the
 * card's data to leftExit, in that order.
 */
package com.talroza.wireless.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlingCardLeftExitListener extends AnimatorListenerAdapter {

    final FlingCardListener listener;

    FlingCardLeftExitListener(FlingCardListener flingCardListener) {
        listener = flingCardListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.flingListener.onCardExited();
        listener.flingListener.leftExit(listener.cardData);
    }
}
