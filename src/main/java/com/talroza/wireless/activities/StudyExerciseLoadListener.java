/*
 * Passes the exercise response to StudyExerciseActivity.setData, and on failure passes the error
 * message there too and shows a connection toast. onFinished sets the empty layout to error type
 * 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class StudyExerciseLoadListener extends OnHttpLoadListener {
	final StudyExerciseActivity activity;

	StudyExerciseLoadListener(StudyExerciseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		this.activity.setData(t);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onFailure(String strMsg) {
		this.activity.setData(strMsg);
		this.activity.showToast(R.string.connection_errormsg);
	}
}
