/*
 * Feeds each page of other users' answers to handleOtherAnswerResponse whether the request
 * succeeds or fails. onFinished hides the loading indicator.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class OtherAnswersLoadListener extends OnHttpLoadListener {
	final QuestionCommonFragment fragment;

	OtherAnswersLoadListener(QuestionCommonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.handleOtherAnswerResponse(response);
		// The failure toast appears only for pages after the first, for example page 2 or later.
		if (fragment.otherAnswersPage > 1) {
			fragment.showToast(R.string.toast_http_fail);
		}
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.otherAnswersLoading.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleOtherAnswerResponse(response);
	}
}
