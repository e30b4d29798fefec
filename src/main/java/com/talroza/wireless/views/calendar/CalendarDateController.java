/*
 * Walks a Calendar from the Sunday on or before the month's first day through 42 days, marking
 * each by whether its month number equals the one asked for.
 */
package com.talroza.wireless.views.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Builds the cells of a month grid. */
public class CalendarDateController {

	/**
	 * The 42 days (six weeks, Sunday first) that show the given month (1 to 12): the month's own
	 * days, led and followed by days of the months around it.
	 */
	public static List<CalendarDate> getCalendarDate(int year, int month) {
		List<CalendarDate> dates = new ArrayList<CalendarDate>();
		Calendar day = Calendar.getInstance();
		day.clear();
		// clear drops the time fields, and Calendar counts months from zero, hence the minus one.
		day.set(year, month - 1, 1);
		// Calendar.SUNDAY is the lowest day-of-week value, so this steps back to Sunday: a month
		// starting on a Wednesday steps back three days, one starting on a Sunday not at all.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		// Six weeks always fit, as at most six leading days plus 31 make 37.
		for (int i = 0; i < 42; i++) {
			int m = day.get(Calendar.MONTH) + 1;
			dates.add(new CalendarDate(day.get(Calendar.YEAR), m, day.get(Calendar.DAY_OF_MONTH), m == month));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}
}
