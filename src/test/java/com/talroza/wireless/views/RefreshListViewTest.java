/*
 * Drives a RefreshListView with raw touch events and footer taps. A long downward pull must
 * trigger exactly one refresh. The footer load must be refused while the refresh is running, and
 * after onRefreshComplete it may start only once until that load ends.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    /**
     * How often the refresh and load-more listeners were called.
     */
    int refreshes, loads;

    @Test
    public void pullingDownRefreshesAndTheFooterLoadsMoreOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshListView list = new RefreshListView(activity);
        list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            public void onRefresh() { refreshes++; }
        });
        list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            public void onLoadMore() { loads++; }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b")));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        // Events go straight to onTouchEvent, bypassing interception. The pull runs from y 10 to
        // 1210, 1200 px in 50 px steps.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 1210; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1210, 0));
        // The release after the long pull must call onRefresh exactly once.
        assertEquals(1, refreshes);

        // A tap on the footer while the header is still refreshing is refused; after the
        // refresh completes one tap loads, a second one waits for that load.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(0, loads);
        list.onRefreshComplete();
        list.getChildAt(list.getChildCount() - 1).performClick();
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(1, loads);
    }
}
