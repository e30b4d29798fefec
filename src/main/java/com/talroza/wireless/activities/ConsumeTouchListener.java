/*
 * Swallows every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final RealExamDetail activity;

	ConsumeTouchListener(RealExamDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
