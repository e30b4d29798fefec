/*
 * Touch listener that returns true for every event, so the view it is set on never runs its own
 * touch handling.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class StudyExerciseTouchConsumer implements View.OnTouchListener {
	final StudyExerciseActivity activity;

	StudyExerciseTouchConsumer(StudyExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return true;
	}

}
