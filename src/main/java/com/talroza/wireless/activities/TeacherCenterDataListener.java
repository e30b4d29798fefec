package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

/**
 * Both outcomes go through handleTeacherResponse; failure also shows a toast. Nothing runs on
 * finish.
 */
class TeacherCenterDataListener extends OnHttpLoadListener
{

	final TeacherCenter center;
	
	TeacherCenterDataListener(TeacherCenter center)
	{
		this.center = center;
	}

	@Override
	public void onFailure(String response)
	{
		center.handleTeacherResponse(response);
		center.showToast(2131427626);
	}

	@Override
	public void onSuccess(String response)
	{
		center.handleTeacherResponse(response);
	}
}
