/*
 * Turns gestures on the video into player actions. A confirmed single tap toggles the media
 * controls, and a vertical scroll changes the volume on the right quarter of the screen or the
 * brightness on the left quarter. onDown and onDoubleTap return true, so the detector keeps the
 * gesture.
 */
package com.talroza.wireless.activities;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class MediaPlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MediaPlayerActivity activity;

    MediaPlayerGestureListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // The comparison uses the gesture's starting point e1 against e2's current raw position,
        // so the change is measured from the first touch, not from the last scroll step.
        float mOldX = e1.getX(), mOldY = e1.getY();
        int y = (int) e2.getRawY();
        int x = (int) e2.getRawX();
        Display disp = activity.getWindowManager().getDefaultDisplay();
        int windowWidth = disp.getWidth();
        int windowHeight = disp.getHeight();

        if (mOldX > windowWidth * 3.0 / 4.0) {
            // An upward drag gives a positive fraction. Starting at y 1500 and moving to 1200 on a
            // 1920px-tall display passes 300/1920, about 0.156.
            activity.adjustVolume((mOldY - y) / windowHeight);
        } else if (mOldX < windowWidth * 1.0 / 4.0) {
            activity.adjustBrightness((mOldY - y) / windowHeight);
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.videoView.toggleMediaControlsVisiblity();
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
