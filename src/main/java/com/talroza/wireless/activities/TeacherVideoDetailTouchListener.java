/*
 * Toggles video playback on TeacherVideoDetail at each finger-down on the attached view; returning
 * true consumes every touch event, so the view's own touch handling never receives them.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class TeacherVideoDetailTouchListener implements View.OnTouchListener
{

	final TeacherVideoDetail detail;
	
	TeacherVideoDetailTouchListener(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		switch (arg1.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				detail.togglePlay();
				break;
			}
		}
		return true;
	}
}
