/*
 * Defers CourseCategoryFragmentNew.initView until whatever holds this Runnable executes it.
 */
package com.talroza.wireless.fragments;

class CourseCategoryInitRunnable implements Runnable {

	final CourseCategoryFragmentNew fragment;
	
	CourseCategoryInitRunnable(CourseCategoryFragmentNew courseCategoryFragmentNew) {
		this.fragment = courseCategoryFragmentNew;
	}

	@Override
	public void run() {
		fragment.initView();
	}

}
