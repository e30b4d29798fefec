/*
 * Passes course-list HTTP results to CourseListFragmentNew.handleResponse, and shows a timeout
 * toast after handling a failure.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class CourseListLoadListener extends OnHttpLoadListener {

	final CourseListFragmentNew fragment;
	
	CourseListLoadListener(CourseListFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.handleResponse(response);
		fragment.showToast(R.string.tip_timeout);
	}
	
	@Override
	public void onFinished() {
		super.onFinished();
		// Runs whether the request succeeded or failed. It only touches the fragment while its
		// emptyLayout exists, setting error type 4 and ending the refresh.
		if (fragment.emptyLayout != null) {
			fragment.emptyLayout.setErrorType(4);
			fragment.finishRefresh();
		}
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleResponse(response);
	}
	
}
