/*
 * Forwards the calendar request's outcome to the fragment. A failure shows a network-error toast
 * and still hands the failure text to handleCalendarResponse. On finish, after the base handling,
 * the date empty layout's error type is set to 4.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class CourseHomeworkNewLoadListener extends OnHttpLoadListener{
	
	final CourseHomeworkFragmentNew fragment;

	CourseHomeworkNewLoadListener(CourseHomeworkFragmentNew fragment){
		this.fragment = fragment;
	}
	@Override
	public void onFailure(String desc) {
		fragment.showToast(R.string.net_error);
		fragment.handleCalendarResponse(desc);
	}
	@Override
	public void onSuccess(String result) {
		fragment.handleCalendarResponse(result);
	}
	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dateEmptyLayout.setErrorType(4);
	}

}
