/*
 * Receives a broadcast carrying a string list extra named signedDates and passes it to the grid's
 * adapter so signed days are redrawn. Nothing happens until the fragment's gridView exists.
 */
package com.talroza.wireless.views.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class SignedDatesReceiver extends BroadcastReceiver {

	SignedDatesReceiver(final CalendarViewFragment calendarfragment) {
		super();
		this.fragment = calendarfragment;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		if (null != intent && null != fragment.gridView) {
			
			ArrayList<String> signedDays = intent.getStringArrayListExtra("signedDates");
			((CalendarGridViewAdapter) fragment.gridView.getAdapter()).refreshSignDates(signedDays);
		}
	}

	final CalendarViewFragment fragment;
}
