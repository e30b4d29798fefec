/*
 * Click handler that dismisses a given PopupWindow. The null and isShowing checks make a tap on an
 * absent or already closed popup do nothing.
 */
package com.talroza.wireless.fragments;

import android.view.View;
import android.widget.PopupWindow;

class CoursePopupDismissClickListener implements View.OnClickListener {

	final CourseBaseFragment fragment;
	final PopupWindow popupWindow;
	
	CoursePopupDismissClickListener(CourseBaseFragment fragment, PopupWindow popupWindow) {
		this.fragment = fragment;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
