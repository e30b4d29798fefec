/*
 * Turns a ViewPager page selection into a year and month and passes them to the fragment's
 * onPageChangeListener; scroll progress and scroll state changes are ignored.
 */
package com.talroza.wireless.views.calendar;

import android.support.v4.view.ViewPager;

class CalendarPageChangeListener implements ViewPager.OnPageChangeListener{
	
	CalendarPageChangeListener(final CalendarViewPagerFragment calendarviewpagerfragment, final CalendarViewPagerAdapter calendarviewpageradapter) {
		super();
		this.fragment = calendarviewpagerfragment;
		this.adapter = calendarviewpageradapter;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {

	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

	}

	@Override
	public void onPageSelected(final int position) {
		// The pager adapter maps each page position to its year and month, so the pager and
		// adapter must use the same positions.
		int year = adapter.getYearByPosition(position);
		int month = adapter.getMonthByPosition(position);
		fragment.onPageChangeListener.onPageChange(year, month);
	}

	final CalendarViewPagerFragment fragment;
	final CalendarViewPagerAdapter adapter;

}
