/*
 * Feeds one HTTP load's outcome into ClassScheduleNewAltFragment.setData, passing the error
 * message on failure just as it passes the body on success. A failure also toasts, and the empty
 * layout is updated when the load ends.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

/**
 * Same flow as ClassScheduleNewLoadListener, but it reports to ClassScheduleNewAltFragment.
 */
class ClassScheduleNewAltLoadListener extends OnHttpLoadListener {

	final ClassScheduleNewAltFragment fragment;
	
	ClassScheduleNewAltLoadListener(ClassScheduleNewAltFragment classScheduleNewAltFragment) {
		this.fragment = classScheduleNewAltFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.setData(errMsg);
		fragment.showToast(R.string.network_failed2);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		// Unlike ClassScheduleLoadListener there is no null check, so emptyLayout must be set
		// before the load finishes.
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.setData(responseInfo);
	}

}
