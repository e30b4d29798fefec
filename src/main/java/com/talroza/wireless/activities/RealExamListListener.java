/*
 * Passes the exam list response, or the error string on failure, to parseExamList, and sets error
 * type 4 on the empty layout once the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

class RealExamListListener extends OnHttpLoadListener {

	final RealExamListNew activity;
	
	RealExamListListener(RealExamListNew activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(String error) {
		// The toast appears only when the failure carries no message; the error text is parsed
		// either way.
		if (StringUtils.isEmpty(error)) {
			activity.showToast(R.string.http_error_system);
		}
		activity.parseExamList(error);
	}
	
	@Override
	public void onSuccess(String result) {
		activity.parseExamList(result);
	}
	
	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}
}
