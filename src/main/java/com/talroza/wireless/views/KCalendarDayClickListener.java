/*
 * Resolves a clicked day cell of KCalendar to a row and column by finding the cell's index in its
 * parent row and the row's index in the grid, then reports both with the matching entry of
 * calendar.dates.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.ViewGroup;

class KCalendarDayClickListener implements View.OnClickListener {

    final KCalendar calendar;

    KCalendarDayClickListener(KCalendar kCalendar) {
        calendar = kCalendar;
    }

    @Override
    public void onClick(View arg0) {

        // Expects the cell's parent to be a row ViewGroup whose own parent is the grid ViewGroup;
        // any other nesting fails the cast.
        ViewGroup view2 = (ViewGroup) arg0.getParent();
        int cols = 0;
        for (int i = 0; i < view2.getChildCount(); i++) {
            View tmp = view2.getChildAt(i);
            if (arg0.equals(tmp)) {
                // The cell's index within its row is the column, e.g. the fourth cell gives cols
                // 3.
                cols = i;
                break;
            }
        }
        ViewGroup view3 = (ViewGroup) view2.getParent();
        int rows = 0;
        for (int i = 0; i < view3.getChildCount(); i++) {
            View tmp = view3.getChildAt(i);
            if (view2.equals(tmp)) {
                rows = i;
                break;
            }
        }
        
        if (null != calendar.onCalendarClickListener) {
            // dates is indexed [row][column], so it must cover every row and column of the grid or
            // this throws ArrayIndexOutOfBoundsException.
            calendar.onCalendarClickListener.onCalendarClick(rows, cols,
                    calendar.dates[rows][cols]);
        }
    }
}
