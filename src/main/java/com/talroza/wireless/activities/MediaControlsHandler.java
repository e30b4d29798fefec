/*
 * Handles messages posted to the player screen. A message with what 0 hides the overlay view and
 * its text, and any other value is ignored, so a delayed message 0 can be used to clear the
 * overlay.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MediaControlsHandler extends Handler {

    final MediaPlayerActivity activity;

    MediaControlsHandler(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.overlayView.setVisibility(View.GONE);
                activity.overlayText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
