/*
 * Posts message 10 to Settings.realExamHandler on both success and failure, so that handler
 * proceeds whatever the outcome; the response body is never read.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class SettingsRefreshListener extends OnHttpLoadListener {
	final Settings settings;

	SettingsRefreshListener(Settings settings) {
		super();
		this.settings = settings;
	}

	@Override
	public void onSuccess(String t) {
		settings.realExamHandler.sendEmptyMessage(10);
	}

	@Override
	public void onFailure(String strMsg) {
		settings.realExamHandler.sendEmptyMessage(10);
	}
}
