/*
 * Click handler for one course home tab: it switches the adapter's fragment's viewPager to the
 * position fixed when the listener was created.
 */
package com.talroza.wireless.fragments;

import android.view.View;

class CourseHomeTabClickListener implements View.OnClickListener {

	final CourseHomeTabAdapter adapter;
	final int position;
	
	CourseHomeTabClickListener(CourseHomeTabAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.viewPager.setCurrentItem(position);
	}

}
