/*
 * Stores the three fields exactly as given, without checking them, and formats them as zero-padded
 * text.
 */
package com.talroza.wireless.views.calendar;

/** A day of the solar (Gregorian) calendar; the month counts from 1. */
public class Solar {

	public int solarYear;
	public int solarMonth;
	public int solarDay;

	public Solar(int year, int month, int day) {
		solarYear = year;
		solarMonth = month;
		solarDay = day;
	}

	/** The day as "yyyy-MM-dd", the form the app's servers use. */
	public String getSimpleDate() {
		// Example: new Solar(2024, 3, 7) gives "2024-03-07", and a year of 987 would print as
		// "0987".
		return String.format("%04d-%02d-%02d", solarYear, solarMonth, solarDay);
	}
}
