/*
 * Sends OtherCenterActivity's user-info response to parseUserInfo on both success and failure,
 * with an error toast first on failure, and hides the info layout once the request finishes.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class OtherCenterLoadListener extends OnHttpLoadListener {
	
	final OtherCenterActivity activity;

	OtherCenterLoadListener(OtherCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast(R.string.tip_error_upload_failed);
		activity.parseUserInfo(e);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.infoLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String value) {
		activity.parseUserInfo(value);
	}

}
