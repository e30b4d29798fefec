/*
 * Runnable that calls initView on the given CourseLiveCategoryFragment each time it runs.
 */
package com.talroza.wireless.fragments;

class CourseLiveInitTask implements Runnable {
	
	final CourseLiveCategoryFragment fragment;
	
	CourseLiveInitTask (CourseLiveCategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.initView();
	}
}
