/*
 * Relays the outcome of one HTTP load to a ClassScheduleFragment. Both the response body and an
 * error message go through handleResponse, a failure also shows a toast, and completion updates
 * the empty layout.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class ClassScheduleLoadListener extends OnHttpLoadListener {

	final ClassScheduleFragment fragment;
	
	ClassScheduleLoadListener(ClassScheduleFragment classScheduleFragment) {
		this.fragment = classScheduleFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.handleResponse(errMsg);
		fragment.showToast(R.string.network_failed2);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		// The null check means completion does nothing to the layout when emptyLayout was never
		// set.
		if (fragment.emptyLayout != null) {
			fragment.emptyLayout.setErrorType(4);
		}
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.handleResponse(responseInfo);
	}

}
