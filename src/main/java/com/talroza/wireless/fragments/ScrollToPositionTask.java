/*
 * Scrolls the fragment's date list so the given position sits four item widths from the left edge,
 * assuming all items have equal width.
 */
package com.talroza.wireless.fragments;

import android.view.View;

class ScrollToPositionTask implements Runnable {
	
	final CourseHomeworkFragmentNew fragment;
	final int position;
	
	ScrollToPositionTask (CourseHomeworkFragmentNew fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void run() {
		View v = fragment.dateAdapter.getView(0, null, fragment.dateList);
		// Measures the first item without constraints to get one item's width. For example, width
		// 100 and position 10 scroll to 100 × (10 − 4) = 600.
		v.measure(0, 0);
		int width = v.getMeasuredWidth();
		fragment.dateList.scrollTo(width * (position - 4));
	}
}
