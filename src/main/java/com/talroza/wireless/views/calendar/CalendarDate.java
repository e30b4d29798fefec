/*
 * Holds a Solar built from the year, month and day, and the in-month flag, both fixed at
 * construction; the grid adapter reads them to label and colour cells.
 */
package com.talroza.wireless.views.calendar;

/** One cell of a month grid: its day, and whether it belongs to the month shown. */
public class CalendarDate {

	private final Solar solar;
	private final boolean inThisMonth;

	public CalendarDate(int year, int month, int day, boolean inThisMonth) {
		this.solar = new Solar(year, month, day);
		this.inThisMonth = inThisMonth;
	}

	public Solar getSolar() {
		return solar;
	}

	public boolean isInThisMonth() {
		return inThisMonth;
	}
}
