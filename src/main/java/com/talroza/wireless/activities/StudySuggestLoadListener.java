/*
 * Feeds the study suggestion result to StudySuggestActivity.showSuggestions on both success and
 * failure. A failure then adds a toast, and the empty layout is set to error type 4 when the
 * request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class StudySuggestLoadListener extends OnHttpLoadListener
{

	final StudySuggestActivity activity;
	
	StudySuggestLoadListener(StudySuggestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(String response)
	{
		activity.showSuggestions(response);
		activity.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response)
	{
		activity.showSuggestions(response);
	}
}
