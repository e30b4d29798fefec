/*
 * Passes the message list response to handleUnreadResponse on both success and failure, so the
 * fragment also parses whatever text a failed request returns. Failure also shows a
 * network-failure toast.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class MessageListLoadListener extends OnHttpLoadListener {
	final MessageFragment fragment;

	MessageListLoadListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.toast_network_fail);
		fragment.handleUnreadResponse(response);
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleUnreadResponse(response);
	}
}
