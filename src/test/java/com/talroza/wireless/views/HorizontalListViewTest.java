/*
 * Fills a HorizontalListView with 30 fixed-size items in a 480 px wide window and checks two
 * things. The items are laid out side by side from the left edge. After a 300 px drag to the left,
 * a tap at a given x reports the item that is now under it. Touch events are fed straight to
 * dispatchTouchEvent with hand-made timestamps, and the looper is idled after each gesture.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    /**
     * -1 means no item has been clicked yet.
     */
    int clicked = -1;

    @Test
    public void laysItemsSideBySideAndADragScrollsToTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        List<String> days = new ArrayList<String>();
        for (int i = 1; i <= 30; i++) {
            days.add("day " + i);
        }
        HorizontalListView list = new HorizontalListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, days) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Every item is forced to 100 by 50 px, so item n starts at x = 100 × n before any
                // scroll.
                view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked = position;
            }
        });
        // At 480 px wide, about five items fit on screen.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 50));
        shadowOf(Looper.getMainLooper()).idle();
        // The second child starting at 100 shows the first item starts at 0 with no gap between
        // items.
        assertEquals(0, list.getChildAt(1).getLeft() - 100);

        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 400 and moves to 100 in 20 px steps, 100 ms apart. The up
        // event lands at the last move's x, so the drag covers exactly 300 px.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 20, 0));
        for (int x = 380; x >= 100; x -= 20) {
            t += 100;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        // Two seconds lets any scroll that is still settling finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Dragged 300px to the left: the item now under x=50 is the fourth (index 3).
        t = SystemClock.uptimeMillis();
        // x 50 plus the 300 px scrolled is 350, which lies in the 300 to 399 span of the item at
        // index 3.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Down and up at the same point 50 ms apart count as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, clicked);
    }
}
