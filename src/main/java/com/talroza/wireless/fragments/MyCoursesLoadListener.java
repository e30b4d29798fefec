/*
 * Callbacks for the user's course list. Both success and failure pass the response to
 * handleResponse, and failure also shows a network-failure toast. onFinished sets the empty layout
 * to error type 4 and ends the refresh and load-more states.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class MyCoursesLoadListener extends OnHttpLoadListener {
	final MyCoursesFragment fragment;

	MyCoursesLoadListener(MyCoursesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.handleResponse(response);
		fragment.showToast(R.string.toast_network_fail);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.emptyLayout.setErrorType(4);
		fragment.refreshListView.onRefreshComplete();
		fragment.refreshListView.onLoadMoreComplete();
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleResponse(response);
	}
}
