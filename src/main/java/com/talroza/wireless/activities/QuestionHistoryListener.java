/*
 * Forwards the question history response to the activity for parsing. A failure shows a toast and
 * still passes the error text to parseResponse, and onFinished sets error type 4 on the empty
 * layout.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

/**
 * QuestionHistoryList 请求回调
 */
class QuestionHistoryListener extends OnHttpLoadListener {

	final QuestionHistoryList activity;

	QuestionHistoryListener(QuestionHistoryList activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String error) {
		activity.showToast(R.string.http_error_system);
		activity.parseResponse(error);
	}

	@Override
	public void onSuccess(String result) {
		activity.parseResponse(result);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}
}
