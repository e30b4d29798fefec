/*
 * Switches the owning fragment's view pager to the tab whose position was fixed when this listener
 * was built; each title view gets its own listener.
 */
package com.talroza.wireless.fragments;

import android.view.View;

class CourseHomePageTabClickListener implements View.OnClickListener{

	final CourseHomePageTitleAdapter adapter;
	final int position;
	CourseHomePageTabClickListener(CourseHomePageTitleAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.fragment.viewPager.setCurrentItem(position);
	}

}
