/*
 * Scans the grid's dates for today's year, month and day. When today lies in the shown month and
 * its cell view exists, it reports the date through onDateClickListener and checks that cell.
 */
package com.talroza.wireless.views.calendar;

import java.util.List;

class TodaySelectRunnable implements Runnable {

	TodaySelectRunnable(final CalendarViewFragment calendarfragment) {
		super();
		this.fragment = calendarfragment;
	}

	@Override
	public void run() {
		final List list = ((CalendarGridViewAdapter) fragment.gridView.getAdapter()).getListData();

		int j = list.size();
		int k = 0;

		while (k < j) {

			if (((CalendarDate) list.get(k)).getSolar().solarDay == DateUtils.getDay()
					&& ((CalendarDate) list.get(k)).getSolar().solarMonth == DateUtils.getMonth()
					&& ((CalendarDate) list.get(k)).getSolar().solarYear == DateUtils.getYear() && fragment.gridView.getChildAt(k) != null) {

				// Days shown from adjacent months are skipped even when they match today's date.
				if (((CalendarDate) list.get(k)).isInThisMonth()) {
					fragment.onDateClickListener.onDateClick((CalendarDate) list.get(k));
					fragment.gridView.setItemChecked(k, true);
				}
			}
			k += 1;
		}
	}

	final CalendarViewFragment fragment;
}
