/*
 * Callbacks for the favourite knowledge point request. Both success and failure pass the response
 * text to parseResponse, and failure also shows a network-failure toast. onFinished ends the
 * loading state and sets the empty layout to error type 4.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class FavoriteKnowledgePointLoadListener extends OnHttpLoadListener {
	final FavoriteKnowledgePointFragment fragment;

	FavoriteKnowledgePointLoadListener(FavoriteKnowledgePointFragment fragment) {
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
		fragment.finishLoading();
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		fragment.parseResponse(response);
	}
}
