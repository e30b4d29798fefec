/*
 * Takes over a touch gesture from its children once the finger has moved more than 20 px
 * horizontally from where it went down.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout{
	float downX = 0;
	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			if (Math.abs(downX-currentX)>20) {
				// Returning true cancels the gesture for the child and sends the rest to this
				// layout's onTouchEvent.
				return true;
			}
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
