/*
 * Runs UI work for CourseDetailNew on the handler's thread. Message code 0 hides both the volume
 * panel and its text, and every other code is ignored.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CourseDetailHandler extends Handler {
    final CourseDetailNew activity;

    CourseDetailHandler(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.volumePanel.setVisibility(View.GONE);
                activity.volumeText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
