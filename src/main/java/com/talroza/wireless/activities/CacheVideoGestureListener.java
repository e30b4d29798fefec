/*
 * Turns touch gestures on the cached-video screen into player actions. A vertical drag that starts
 * in the right quarter of the window changes volume, one in the left quarter changes brightness,
 * and a confirmed single tap shows or hides the media controls. onDown and onDoubleTap return true
 * so the detector claims the gesture. onFling passes straight to the base class.
 */
package com.talroza.wireless.activities;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class CacheVideoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CacheVideoActivity activity;

	CacheVideoGestureListener(CacheVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The start point comes from the gesture's first event in view coordinates, while x and y
		// are raw screen coordinates of the current event. The delta is therefore measured from
		// where the drag began, not from the previous scroll step.
		float mOldX = e1.getX(), mOldY = e1.getY();
        int y = (int) e2.getRawY();
        int x = (int) e2.getRawX();
        Display disp = activity.getWindowManager().getDefaultDisplay();
        int windowWidth = disp.getWidth();
        int windowHeight = disp.getHeight();
        
        // With a 1080-pixel-wide window, the volume zone is x > 810 and the brightness zone is x <
        // 270. The middle half does nothing. Dragging up 480 pixels on a 1920-pixel-high window
        // passes +0.25, and dragging down passes a negative value.
        if (mOldX > windowWidth * 3.0 / 4.0) {// 右边滑动
        	activity.adjustVolume((mOldY - y) / windowHeight);
        }else if (mOldX < windowWidth * 1.0 / 4.0) {// 左边滑动
        	activity.adjustBrightness((mOldY - y) / windowHeight);
        }
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		activity.videoView.toggleMediaControlsVisiblity();
		return super.onSingleTapConfirmed(e);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
