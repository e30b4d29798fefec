/*
 * Callbacks for the knowledge point list request. Both success and failure pass the response to
 * parseResponse, and failure also shows a network-failure toast. onFinished completes the refresh
 * and sets the empty layout to error type 4.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class KnowledgePointListLoadListener extends OnHttpLoadListener {
	final KnowledgePointListFragment fragment;

	KnowledgePointListLoadListener(KnowledgePointListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.toast_network_fail);
		fragment.parseResponse(response);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.completeRefresh();
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		fragment.parseResponse(response);
	}

}
