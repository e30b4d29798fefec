/*
 * Hands a successful response body to Settings.parseRealExamList; failures are ignored, so nothing
 * is parsed or shown.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class SettingsLoadListener extends OnHttpLoadListener {
	final Settings settings;

	SettingsLoadListener(Settings settings) {
		super();
		this.settings = settings;
	}

	@Override
	public void onSuccess(String t) {
		settings.parseRealExamList(t);
	}

	@Override
	public void onFailure(String strMsg) {
	}
}
