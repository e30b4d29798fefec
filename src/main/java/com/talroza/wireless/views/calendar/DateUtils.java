/*
 * Each getter reads a fresh Calendar in the default time zone. Calendar.MONTH counts from 0, hence
 * the + 1 in getMonth.
 */
package com.talroza.wireless.views.calendar;

import java.util.Calendar;

/** Today's year, month (from 1) and day of month. */
public class DateUtils {

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
}
