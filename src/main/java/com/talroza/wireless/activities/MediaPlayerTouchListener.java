/*
 * Passes every touch on the player view to the activity's gestureDetector first. Only events the
 * detector does not consume are checked further, and a finger lift then resets the activity's
 * gesture state. The return value tells the view whether the touch was handled.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class MediaPlayerTouchListener implements View.OnTouchListener {

    final MediaPlayerActivity activity;

    MediaPlayerTouchListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        if (activity.gestureDetector.onTouchEvent(event)) {
            ret = true;
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    activity.resetGestureState();
                    break;
                default:
                    break;
            }
        }
        return ret;
    }
}
