/*
 * Maps pager positions to months and back: position 0 is January 1970 and each step is one month.
 * getItem builds each page's fragment from the same year and month split, and getPosition is the
 * inverse, so a host can turn a date into a page index.
 */
package com.talroza.wireless.views.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** One CalendarViewFragment per month, from January 1970 to December 2099. */
public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter {

	private static final int START_YEAR = 1970;
	/**
	 * 130 years times 12 gives 1560 pages; the last position, 1559, splits into year 1970 + 129 =
	 * 2099 and month 1559 % 12 + 1 = 12.
	 */
	private static final int MONTHS = (2100 - START_YEAR) * 12;

	private final boolean isSingleChoice;
	private final ArrayList<String> signedDates;

	public CalendarViewPagerAdapter(FragmentManager fm, boolean isSingleChoice, ArrayList<String> signedDates) {
		super(fm);
		this.isSingleChoice = isSingleChoice;
		this.signedDates = signedDates;
	}

	@Override
	public Fragment getItem(int position) {
		return CalendarViewFragment.newInstance(getYearByPosition(position), getMonthByPosition(position),
				isSingleChoice, signedDates);
	}

	@Override
	public int getCount() {
		return MONTHS;
	}

	public int getYearByPosition(int position) {
		return START_YEAR + position / 12;
	}

	/** The month, from 1. */
	public int getMonthByPosition(int position) {
		return position % 12 + 1;
	}

	/**
	 * The year must be 1970 to 2099 and the month 1 to 12 for the result to fall in 0..MONTHS-1.
	 * Example: 2024 and 3 give 54 * 12 + 2 = 650.
	 */
	public int getPosition(int year, int month) {
		return (year - START_YEAR) * 12 + month - 1;
	}
}
