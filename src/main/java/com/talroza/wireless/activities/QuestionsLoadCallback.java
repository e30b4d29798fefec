/*
 * Relays the questions request's outcome to IntensiveListeningActivity. The body goes to
 * parseQuestions; a failure sets error type 1 and shows a system-error toast; onFinished sets type
 * 4 after the base handling.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class QuestionsLoadCallback extends OnHttpLoadListener {
	final IntensiveListeningActivity activity;

	QuestionsLoadCallback(IntensiveListeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String response) {
		activity.emptyLayout.setErrorType(1);
		activity.showToast(R.string.http_error_system);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		activity.parseQuestions(response);
	}
}
