/*
 * Turns gestures on the course video screen into player actions. A drag that starts in the right
 * quarter of the display changes volume, one that starts in the left quarter changes brightness,
 * and a confirmed single tap toggles the video's media controls. It keeps a reference to the
 * activity and calls its window manager, videoView and adjust methods directly. onDown returns
 * true so the detector keeps tracking the gesture and can report the later scrolls and taps.
 */
package com.talroza.wireless.activities;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

class CourseDetailGestureListener extends GestureDetector.SimpleOnGestureListener {

	CourseDetailGestureListener(CourseDetailNew p_activity) {
		activity = p_activity;
	}

	@Override public boolean onDoubleTap(MotionEvent e) 					{ return true; }
	@Override public boolean onDown(MotionEvent e) 							{ return true; }
	@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return super.onFling(e1, e2, velocityX, velocityY); }
	
	/**
	 * The change is measured from where the drag began, not from the previous step, as a fraction
	 * of screen height: a drag from y=800 to rawY=560 on a 1600-pixel-high display gives
	 * (800-560)/1600 = 0.15, which is positive when moving up; drags that start in the middle half
	 * change nothing.
	 */
	@Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		float mOldX = e1.getX(), mOldY = e1.getY();
		int rawY = (int) e2.getRawY();
		int rawX = (int) e2.getRawX();
		Display disp = activity.getWindowManager().getDefaultDisplay();
		int windowWidth = disp.getWidth();
		int windowHeight = disp.getHeight();

		if (mOldX > windowWidth * 3.0 / 4.0)
			// 右边滑动
			activity.changeVolume(((mOldY - rawY) / windowHeight));

		else if (mOldX < windowWidth * 1.0 / 4.0)
			activity.changeBrightness((mOldY - rawY) / windowHeight);
		
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	@Override public boolean onSingleTapConfirmed(MotionEvent e) 			{ activity.videoView.toggleMediaControlsVisiblity(); return super.onSingleTapConfirmed(e); }
	@Override public boolean onSingleTapUp(MotionEvent e) 					{ return false; }

	final CourseDetailNew activity;
}
