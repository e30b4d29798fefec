/*
 * HTTP listener for ShareDailySentenceActivity whose success and failure callbacks are both empty,
 * so every response is discarded.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class ShareSentenceLoadListener extends OnHttpLoadListener {
	final ShareDailySentenceActivity activity;

	ShareSentenceLoadListener(ShareDailySentenceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
	}

	@Override
	public void onFailure(String strMsg) {
	}
}
