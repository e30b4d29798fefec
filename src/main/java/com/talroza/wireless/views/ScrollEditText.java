/*
 * An EditText that asks its parent chain not to intercept touch events on press and on each move.
 * This lets drags inside the field reach the field's own handling instead of being taken by a
 * scrolling container around it.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {
	/**
	 * Always the same object as this.
	 */
	private ScrollEditText self = this;
	
	public ScrollEditText(Context context) {
		super(context);
	}
	
	public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction() ==  MotionEvent.ACTION_DOWN)
		{
			// ViewGroup clears this request when the gesture ends, so it applies only to the
			// current touch sequence.
			self.getParent().requestDisallowInterceptTouchEvent(true);
		}
		else if(ev.getAction() ==  MotionEvent.ACTION_MOVE){
			// The request is repeated on every move.
			self.getParent().requestDisallowInterceptTouchEvent(true);
		}
		else if(ev.getAction() ==  MotionEvent.ACTION_UP)
		{
		}
		return super.onTouchEvent(ev);
	}

}
