/*
 * Handler for WelcomeActivity that calls navigateNext when a message with what 2 arrives and
 * ignores every other message.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            activity.navigateNext();
            break;

        default:
            break;
        }
    }
}
