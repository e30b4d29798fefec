/*
 * Sends the exam detail response, or the failure text, to handleExamResponse, and sets error type
 * 4 on the error layout once the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class RealExamListener extends OnHttpLoadListener {
	final RealExamDetail activity;
	
	RealExamListener(RealExamDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(String error) {
		// On failure the text is handled before the toast is shown.
		activity.handleExamResponse(error);
		activity.showToast(R.string.http_error_system);
	}
	
	@Override
	public void onSuccess(String result) {
		activity.handleExamResponse(result);
	}
	
	@Override
	public void onFinished() {
		super.onFinished();
		activity.errorLayout.setErrorType(4);
	}
}
