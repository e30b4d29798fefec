/*
 * Passes homework-list HTTP results to CourseHomeworkFragmentNew.handleHomeworksResponse, showing
 * a timeout toast before handling a failure.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class HomeworkListLoadListener extends OnHttpLoadListener {

	final CourseHomeworkFragmentNew fragment;
	
	HomeworkListLoadListener(CourseHomeworkFragmentNew fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.tip_timeout);
		fragment.handleHomeworksResponse(response);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		// Runs after both success and failure, so the empty layout moves to error type 4 whatever
		// the outcome.
		fragment.homeworkEmptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleHomeworksResponse(response);
	}

}
