/*
 * Builds a fixed grid of 6 rows of 7 TextViews once, in the constructor, and afterwards only
 * refills their text and colour when the month changes. showCalendar fills the grid and the
 * parallel dates array, which each day's click listener can look up by row and column. nextMonth
 * and lastMonth move by one month and roll the year over. The shown month is kept as a number from
 * 1 to 12.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month as six rows of seven days (Sunday first); days of the months before and after fill the
 * rows in grey. A tap on a day gives the listener its row, column and date ("yyyy-MM-dd").
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    /**
     * Date text of each cell, with the same indices as the row and column views; showCalendar
     * rewrites it on every call.
     */
    final String[][] dates = new String[6][7];
    OnCalendarClickListener onCalendarClickListener;
    private int calendarYear;
    private int calendarMonth;

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 6; i++) {
            LinearLayout row = new LinearLayout(context);
            for (int j = 0; j < 7; j++) {
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setOnClickListener(new KCalendarDayClickListener(this));
                row.addView(day, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, while showCalendar takes 1 to 12.
        showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** Shows the given month (1 to 12). */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar day = Calendar.getInstance();
        // clear() drops the current time of day and other fields, so only the date that is set
        // counts.
        day.clear();
        day.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday on or before the 1st: if
        // the 1st is a Wednesday (4) it moves back 3 days, and if it is a Sunday it moves by 0.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        // 42 cells always hold the whole month, because the month starts in the first row and has
        // at most 31 days.
        for (int i = 0; i < 6; i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < 7; j++) {
                int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
                dates[i][j] = String.format("%04d-%02d-%02d", y, m, d);
                TextView text = (TextView) row.getChildAt(j);
                text.setText(String.valueOf(d));
                // Only days of the shown month get the dark colour; the days before and after it
                // are grey.
                text.setTextColor(m == month ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public void nextMonth() {
        // Month 12 wraps to 1 of the next year (12 % 12 + 1 is 1); otherwise, for example, 5
        // becomes 6.
        showCalendar(calendarMonth == 12 ? calendarYear + 1 : calendarYear, calendarMonth % 12 + 1);
    }

    public void lastMonth() {
        // Month 1 wraps back to 12 of the year before.
        showCalendar(calendarMonth == 1 ? calendarYear - 1 : calendarYear, calendarMonth == 1 ? 12 : calendarMonth - 1);
    }
}
