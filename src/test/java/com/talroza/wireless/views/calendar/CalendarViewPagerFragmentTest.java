/*
 * Hosts a CalendarViewPagerFragment in a small activity that records the page-change and
 * date-click callbacks. The test checks that the fragment reports today on opening and reports the
 * next month after a swipe. It then checks that a signed-dates broadcast marks exactly the listed
 * days on the visible month's grid. Expected months are computed from DateUtils, so the test holds
 * in any month, including the December to January wrap.
 */
package com.talroza.wireless.views.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.talroza.wireless.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewPagerFragmentTest {

    /**
     * Activity that adds the fragment in onCreate and records every page change and date click, so
     * the test can read them in order.
     */
    public static class Host extends FragmentActivity
            implements CalendarViewPagerFragment.OnPageChangeListener, CalendarViewFragment.OnDateClickListener {
        /**
         * Pages reported so far, as "year-month" strings.
         */
        final List<String> pages = new ArrayList<String>();
        /**
         * Dates clicked or selected so far, as simple date strings.
         */
        final List<String> picked = new ArrayList<String>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.container);
            setContentView(root);
            // commitNow adds the fragment before onCreate returns, so the setup below finds it
            // created and attached.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CalendarViewPagerFragment.newInstance(true, null)).commitNow();
        }

        public void onPageChange(int year, int month) {
            pages.add(year + "-" + month);
        }

        public void onDateClick(CalendarDate date) {
            picked.add(date.getSolar().getSimpleDate());
        }
    }

    @Test
    public void opensOnThisMonthPagesByMonthAndMarksTheSignedDays() {
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        String today = new Solar(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay()).getSimpleDate();
        // The first date reported on opening must be today.
        assertEquals(today, host.picked.get(0));

        ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // December wraps: for month 12, the year goes up by one and 12 % 12 + 1 gives 1. For month
        // 5 the result is 6 in the same year.
        int year = DateUtils.getMonth() == 12 ? DateUtils.getYear() + 1 : DateUtils.getYear();
        int month = DateUtils.getMonth() % 12 + 1;
        assertEquals(year + "-" + month, host.pages.get(host.pages.size() - 1));

        ArrayList<String> signed = new ArrayList<String>();
        // Day 3 of the month now shown is the only signed date.
        signed.add(new Solar(year, month, 3).getSimpleDate());
        // The action and the extra key must match what the fragment's receiver listens for.
        host.sendBroadcast(new Intent("action_refresh_signed_dates").putStringArrayListExtra("signedDates", signed));
        shadowOf(Looper.getMainLooper()).idle();
        // The grid cells follow this list one to one, so cell i must carry the mark only when day
        // i is in the signed list. The assertion message is the date string.
        List<CalendarDate> days = CalendarDateController.getCalendarDate(year, month);
        GridView grid = currentGrid(pager);
        for (int i = 0; i < days.size(); i++) {
            boolean marked = grid.getChildAt(i).findViewById(R.id.mark_icon).getVisibility() == View.VISIBLE;
            assertEquals(days.get(i).getSolar().getSimpleDate(), signed.contains(days.get(i).getSolar().getSimpleDate()), marked);
        }
    }

    /**
     * The ViewPager keeps neighbouring pages as children too, so each grid is checked against the
     * current position's year and month.
     */
    private static GridView currentGrid(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // Cell 20 identifies a grid's month because the first cells may belong to the previous
            // month; a cell that far in is taken to lie in the page's own month.
            CalendarDate first = ((CalendarGridViewAdapter) grid.getAdapter()).getListData().get(20);
            CalendarViewPagerAdapter adapter = (CalendarViewPagerAdapter) pager.getAdapter();
            int pos = pager.getCurrentItem();
            if (first.getSolar().solarMonth == adapter.getMonthByPosition(pos)
                    && first.getSolar().solarYear == adapter.getYearByPosition(pos)) {
                return grid;
            }
        }
        // Fails the test when no page child shows the current month.
        throw new AssertionError("no page for the current month");
    }
}
