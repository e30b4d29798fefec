/*
 * Adds one to the fragment's serverTime on each run and posts itself again on the fragment's
 * handler after 1000 ms, so the time advances once per second.
 */
package com.talroza.wireless.fragments;

class ClassScheduleTicker implements Runnable {
	final MyClassScheduleFragment fragment;

	ClassScheduleTicker(MyClassScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.serverTime = fragment.serverTime + 1;
		fragment.handler.postDelayed(this, 1000);
	}
}
