/*
 * Feeds touches to the activity's gesture detector and resets its gesture state on finger lift
 * when the detector did not consume the event.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class CacheVideoTouchListener implements View.OnTouchListener {
	final CacheVideoActivity activity;

	CacheVideoTouchListener(CacheVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!activity.gestureDetector
				.onTouchEvent(event))
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				activity.resetGestureState();
				break;
			default:
				break;
			}
		return true;
	}
}
