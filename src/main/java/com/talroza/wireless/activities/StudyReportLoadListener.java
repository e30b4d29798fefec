/*
 * Sends the study report response to StudyReportNew.handleResponse. On failure it shows a generic
 * error toast first and then passes the error message to the same method. onFinished sets error
 * type 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class StudyReportLoadListener extends OnHttpLoadListener {
	final StudyReportNew activity;

	StudyReportLoadListener(StudyReportNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		this.activity.handleResponse(t);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		this.activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onFailure(String strMsg) {
		this.activity.showToast(R.string.errormsg);
		this.activity.handleResponse(strMsg);
	}
}
