/*
 * Click handler for one month tab of the class schedule: it moves the fragment's viewPager to the
 * position that ClassScheduleMonthAdapter captured when creating it.
 */
package com.talroza.wireless.fragments;

import android.view.View;

class MonthTabClickListener implements View.OnClickListener {

	final ClassScheduleMonthAdapter adapter;
	final int position;
	
	MonthTabClickListener(ClassScheduleMonthAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.viewPager.setCurrentItem(position);
	}
	
}
