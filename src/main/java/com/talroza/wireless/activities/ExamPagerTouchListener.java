/*
 * A touch listener for the exam pager that never consumes an event, so every touch still reaches
 * the pager's own handling.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * The exam pager's first touch listener: touches pass on to the pager until
 * setViewPagerCantScroll or setViewPagerCanScroll replaces it.
 */
class ExamPagerTouchListener implements View.OnTouchListener {
	final RealExamDetail activity;

	ExamPagerTouchListener(RealExamDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
