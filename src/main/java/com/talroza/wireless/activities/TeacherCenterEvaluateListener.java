package com.talroza.wireless.activities;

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
		center.showToast(2131427626);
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
