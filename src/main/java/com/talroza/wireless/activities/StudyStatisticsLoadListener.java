/*
 * Routes the study statistics HTTP result to StudyStatisticsActivity. Success and failure bodies
 * both go to handleResponse, a failure also shows a network-failure toast first, and when the
 * request finishes the empty layout is set to error type 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class StudyStatisticsLoadListener extends OnHttpLoadListener
{

	final StudyStatisticsActivity activity;
	
	StudyStatisticsLoadListener(StudyStatisticsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(String response)
	{
		activity.showToast(R.string.toast_network_fail);
		activity.handleResponse(response);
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
		activity.handleResponse(response);
	}
}
