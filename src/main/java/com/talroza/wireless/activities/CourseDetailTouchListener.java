/*
 * Passes every touch on the course video view to the activity's gestureDetector first; if the
 * detector does not consume it, a finger lift resets the activity's gesture state. It returns true
 * on both paths, so it claims every event.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class CourseDetailTouchListener implements View.OnTouchListener {

	CourseDetailTouchListener(CourseDetailNew p_activity) {
		activity = p_activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.gestureDetector.onTouchEvent(event))  {
			return true;
		}
		
		switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
			case MotionEvent.ACTION_UP:
				activity.resetGestureState();
			break;
		}

        return true;
	}

	final CourseDetailNew activity;
}
