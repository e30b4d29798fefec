/*
 * One Runnable posted on the view's own queue turns the page and posts itself again, so scrolling
 * goes on until its callbacks are removed; running remembers whether it should resume when the
 * view comes back to a window.
 */
package com.talroza.wireless.views.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, turns to the next page every interval, from the last page back
 * to the first, until stopped or taken off the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private int interval;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps the last page to the first: with 3 pages, page 2 goes to 0;
                // with one page or none nothing turns, but the ticking goes on.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the page every delayTimeInMills milliseconds. */
    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        // Removing any pending turn first keeps a second call from running two chains at once.
        removeCallbacks(next);
        running = true;
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(next);
            // Restarts a full interval after coming back, since detaching dropped the pending
            // turn.
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // running stays set, so the pager starts again when attached anew.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
