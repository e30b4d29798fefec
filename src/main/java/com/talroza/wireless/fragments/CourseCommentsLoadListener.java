/*
 * Delivers one HTTP load of course comments to CourseCommentsFragment.handleResponse, passing the
 * error message plus a toast on failure. On completion it resets the empty layout and the list
 * footer.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class CourseCommentsLoadListener extends OnHttpLoadListener {

	final CourseCommentsFragment fragment;
	
	CourseCommentsLoadListener(CourseCommentsFragment courseCommentsFragment) {
		this.fragment = courseCommentsFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.handleResponse(errMsg);
		fragment.showToast(R.string.network_failed2);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.emptyLayout.setErrorType(4);
		// The footer is touched only when the fragment has a footer progress bar;
		// footerLoadingText is then assumed to exist too, and it is shown in the spinner's place.
		if (fragment.footerProgressBar!=null) {
			fragment.footerProgressBar.setVisibility(View.GONE);
			fragment.footerLoadingText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.handleResponse(responseInfo);
	}

}
