/*
 * Routes one HTTP load's result into ClassScheduleNewFragment.setData, with the error message in
 * place of the body on failure plus a toast. The empty layout's state is set once the load
 * finishes.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class ClassScheduleNewLoadListener extends OnHttpLoadListener {

	final ClassScheduleNewFragment fragment;
	
	ClassScheduleNewLoadListener(ClassScheduleNewFragment classScheduleNewFragment) {
		this.fragment = classScheduleNewFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.setData(errMsg);
		fragment.showToast(R.string.network_failed2);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		// emptyLayout is not null-checked here, so it must exist by completion.
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.setData(responseInfo);
	}

}
