/*
 * Forwards the homework list request's outcome to the fragment. A failure shows a network-error
 * toast and still passes the failure text to handleResponse. When the request ends either way, the
 * empty layout's error type is set to 4.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class CourseHomeworkLoadListener extends OnHttpLoadListener{

	final CourseHomeworkFragment fragment;
	CourseHomeworkLoadListener(CourseHomeworkFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onFailure(String desc) {
		fragment.showToast(R.string.net_error);
		fragment.handleResponse(desc);
	}
	@Override
	public void onSuccess(String result) {
		fragment.handleResponse(result);
	}
	@Override
	public void onFinished() {
		super.onFinished();
		fragment.emptyLayout.setErrorType(4);
	}

}
