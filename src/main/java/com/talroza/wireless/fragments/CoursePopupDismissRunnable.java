/*
 * Runnable form of the popup dismissal: when run, it closes the given PopupWindow only if it
 * exists and is still showing, so running it late or twice does nothing.
 */
package com.talroza.wireless.fragments;

import android.widget.PopupWindow;

class CoursePopupDismissRunnable implements Runnable {

	final CourseBaseFragment fragment;
	final PopupWindow popupWindow;
	
	CoursePopupDismissRunnable(CourseBaseFragment fragment, PopupWindow popupWindow) {
		this.fragment = fragment;
		this.popupWindow = popupWindow;
	}

	@Override
	public void run() {
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
