/*
 * Handles taps on the calendar grid. For a day inside the shown month it reports the tapped date
 * to the fragment's click listener; in multi-choice mode a tap that leaves the cell unchecked goes
 * to the cancel listener instead. Taps on days outside the month are unchecked and not reported.
 */
package com.talroza.wireless.views.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	CalendarItemClickListener(final CalendarViewFragment calendarfragment, final List dates) {
		super();
		this.fragment = calendarfragment;
		this.dates = dates;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

		// The date object comes from the adapter's list, while the in-month checks below use the
		// constructor's dates list, so both lists must share positions.
		CalendarDate date = (CalendarDate) ((CalendarGridViewAdapter) fragment.gridView.getAdapter()).getListData().get(position);

		if (fragment.isSingleChoice) {
			if (((CalendarDate) dates.get(position)).isInThisMonth()) {
				fragment.onDateClickListener.onDateClick(date);
			} else {
				fragment.gridView.setItemChecked(position, false);
			}
		} else {
			if (((CalendarDate) dates.get(position)).isInThisMonth()) {
				// In multi-choice mode the grid toggles the check state before calling this
				// listener, so an unchecked cell means the user just deselected it.
				if (!fragment.gridView.isItemChecked(position)) {
					fragment.onDateCancelListener.onDateCancel(date);
				} else {
					fragment.onDateClickListener.onDateClick(date);
				}
			} else {
				fragment.gridView.setItemChecked(position, false);
			}
		}
	}

	final CalendarViewFragment fragment;
	final List dates;
}
