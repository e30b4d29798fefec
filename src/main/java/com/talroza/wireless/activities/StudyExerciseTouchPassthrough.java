/*
 * Touch listener that returns false for every event, so the view's normal touch handling always
 * runs.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class StudyExerciseTouchPassthrough implements View.OnTouchListener {
	final StudyExerciseActivity activity;

	StudyExerciseTouchPassthrough(StudyExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
