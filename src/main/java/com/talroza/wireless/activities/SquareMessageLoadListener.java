/*
 * Feeds message list responses to SquareMessageActivity.parseMessages. On failure it passes the
 * failure message through the same parser, shows a toast and marks the empty layout with error
 * type 1.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class SquareMessageLoadListener extends OnHttpLoadListener {
	final SquareMessageActivity activity;

	SquareMessageLoadListener(SquareMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		this.activity.parseMessages(t);
	}

	@Override
	public void onFinished() {
		// Ends both the load-more and the pull-to-refresh states, since one listener serves either
		// request, and sets error type 4.
		super.onFinished();
		this.activity.emptyLayout.setErrorType(4);
		this.activity.listView.onLoadMoreComplete();
		this.activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(String strMsg) {
		this.activity.parseMessages(strMsg);
		this.activity.showToast(R.string.connection_errormsg);
		this.activity.emptyLayout.setErrorType(1);
	}
}
