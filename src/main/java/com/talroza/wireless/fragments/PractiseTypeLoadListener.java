/*
 * Sends the practice type response to handleResponse on both success and failure. onFinished sets
 * the empty layout to error type 4.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

class PractiseTypeLoadListener extends OnHttpLoadListener {
	final PractiseTypeFragment fragment;

	PractiseTypeLoadListener(PractiseTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		// The HTTP-failure toast appears only when the failure body is empty. A body that is not
		// empty is left for handleResponse to deal with.
		if (StringUtils.isEmpty(response)) {
			fragment.showToast(R.string.toast_http_fail);
		}
		fragment.handleResponse(response);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleResponse(response);
	}
}
