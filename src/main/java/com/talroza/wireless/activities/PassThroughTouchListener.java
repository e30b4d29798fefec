/*
 * Returns false for every touch so the event is not consumed and the view's own handling still
 * runs, the opposite of ConsumeTouchListener.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * 使触摸事件向下传递
 */
class PassThroughTouchListener implements View.OnTouchListener {
	final RealExamDetail activity;

	PassThroughTouchListener(RealExamDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
