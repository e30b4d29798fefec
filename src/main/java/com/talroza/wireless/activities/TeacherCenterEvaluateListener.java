/*
 * Delivers the evaluation list response to TeacherCenter.setEvaluateData on success and on
 * failure, toasting after a failure. TeacherCenter.showLoadMore runs in onFinished, so it follows
 * both outcomes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class TeacherCenterEvaluateListener extends OnHttpLoadListener
{

	final TeacherCenter center;
	
	TeacherCenterEvaluateListener(TeacherCenter center)
	{
		this.center = center;
	}

	@Override
	public void onFailure(String response)
	{
		center.setEvaluateData(response);
		center.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		center.showLoadMore();
	}

	@Override
	public void onSuccess(String response)
	{
		center.setEvaluateData(response);
	}
}
