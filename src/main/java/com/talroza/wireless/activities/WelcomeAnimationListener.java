/*
 * Reacts only to the end of the welcome animation by sending an empty message with what 2 to
 * WelcomeActivity's handler. WelcomeHandler treats 2 as the cue to call navigateNext.
 */
package com.talroza.wireless.activities;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {

    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
