/*
 * Feeds the favourite post response into setData on both success and failure, and failure also
 * shows an HTTP-failure toast. onFinished sets the empty layout to error type 4 and ends both the
 * refresh and the load-more states of the list.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class FavoritePostLoadListener extends OnHttpLoadListener {
	final FavoritePostFragment fragment;

	FavoritePostLoadListener(FavoritePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.setData(response);
		fragment.showToast(R.string.toast_http_fail);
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
		fragment.setData(response);
	}
}
