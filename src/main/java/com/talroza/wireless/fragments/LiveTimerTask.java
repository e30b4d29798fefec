/*
 * Ticks once a second: each run adds 1 to the fragment's timeOffset and posts itself again on the
 * fragment's handler.
 */
package com.talroza.wireless.fragments;

class LiveTimerTask implements Runnable {
	
	final CourseLiveCategoryFragmentNew fragment;
			
	LiveTimerTask (CourseLiveCategoryFragmentNew fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.timeOffset += 1;
		fragment.handler.postDelayed(this, 1000);
	}
}
