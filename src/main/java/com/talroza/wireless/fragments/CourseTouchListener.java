/*
 * Touch listener for a CourseBaseFragment view that never consumes events; returning false leaves
 * each touch to the view's normal handling.
 */
package com.talroza.wireless.fragments;

import android.view.MotionEvent;
import android.view.View;

class CourseTouchListener implements View.OnTouchListener {

	final CourseBaseFragment fragment;
	
	CourseTouchListener(CourseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
