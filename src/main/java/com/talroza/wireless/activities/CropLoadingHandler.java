/*
 * Drives CropImageActivity's loading indicator from messages. A message with what 2000 shows
 * loadingView, 2001 hides it, and other codes are ignored.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

class CropLoadingHandler extends Handler
{
    final CropImageActivity activity;

    CropLoadingHandler(CropImageActivity cropimageactivity)
    {
        activity = cropimageactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 2000: 
            activity.loadingView.setVisibility(0);
            return;

        case 2001: 
            break;
        }
        // Removing any queued 2000 message keeps a delayed show from bringing the indicator back
        // after this hide, which uses INVISIBLE.
        activity.handler.removeMessages(2000);
        activity.loadingView.setVisibility(4);
    }
}
