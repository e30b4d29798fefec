/*
 * Handles one post-list load for SquarePostListFragment. Failure toasts and then forwards the
 * error message to handleResponse, success forwards the body, and completion calls completeRefresh
 * and sets the empty layout state.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class SquarePostListLoadListener extends OnHttpLoadListener {

	final SquarePostListFragment fragment;
	
	SquarePostListLoadListener(SquarePostListFragment squarePostListFragment) {
		this.fragment = squarePostListFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.showToast(R.string.network_failed);
		fragment.handleResponse(errMsg);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.completeRefresh();
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.handleResponse(responseInfo);
	}

}
