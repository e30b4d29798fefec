/*
 * On any touch, and only if the keyboard button exists, hides the soft keyboard and the expression
 * panel and swaps the keyboard button for the emoticon button.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class PostDetailTouchListener implements View.OnTouchListener{
	
	final PostDetailActivity activity;

	PostDetailTouchListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.keyboardButton !=null) {
			activity.hideSoftKeyboard();
			activity.expressionPanel.setVisibility(View.GONE);
			activity.keyboardButton.setVisibility(View.GONE);
			activity.emoticonButton.setVisibility(View.VISIBLE);
		}
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}

}
