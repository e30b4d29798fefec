/*
 * Hides the media controller on any touch if it is showing. It returns false so the event is not
 * consumed and still reaches the view's other handlers.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class CourseDetailTouchListener2 implements View.OnTouchListener {
    final CourseDetailNew activity;

    CourseDetailTouchListener2(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        }
        return false;
    }
}
