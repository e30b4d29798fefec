/*
 * Closes the keyboard and the expression panel whenever the attached view is touched, then shows
 * the show-expression button again; returning false leaves the touch to the view's own handling.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class TeacherVideoDetailTouchHideListener implements View.OnTouchListener
{

	final TeacherVideoDetail detail;
	
	TeacherVideoDetailTouchHideListener(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		detail.hideKeyboard();
		detail.expressionLayout.setVisibility(View.GONE);
    	detail.hideExpressionButton.setVisibility(View.GONE);
		detail.showExpressionButton.setVisibility(View.VISIBLE);
		return false;
	}
}
