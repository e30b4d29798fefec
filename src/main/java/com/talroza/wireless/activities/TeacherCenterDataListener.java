/*
 * Passes the teacher data response to TeacherCenter.handleTeacherResponse whether the request
 * succeeded or failed. On failure a toast follows, so the screen still processes whatever body
 * came back.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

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
		center.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onSuccess(String response)
	{
		center.handleTeacherResponse(response);
	}
}
