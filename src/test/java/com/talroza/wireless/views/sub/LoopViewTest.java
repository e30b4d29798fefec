/*
 * Opens the wheel dialog over four labels with index 0 preselected and registers a confirm
 * listener that records both callback arguments. It then moves the wheel with synthetic drags from
 * drag, idling the looper after each so the wheel can settle before its selection is read. Finally
 * it clicks the confirm button and checks what the listener received.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.WheelViewDialog;
import com.talroza.wireless.views.wheelview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The open-time wheel: dragged, it settles on an item, and the dialog confirms that item. */
@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {

    @Test
    public void confirmsTheItemTheWheelSettlesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelViewDialog dialog = new WheelViewDialog(activity, Arrays.asList("3月1日", "4月1日", "5月1日", "6月1日"), 0);
        // Slot 0 holds selectIndex and slot 1 holds index; -1 means the listener was never called.
        // The anonymous listener cannot assign a local variable, so it writes into this array
        // instead.
        final int[] confirmed = { -1, -1 };
        dialog.setOnConfirmListener(new WheelViewDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int selectIndex, int index) {
                confirmed[0] = selectIndex;
                confirmed[1] = index;
            }
        }, 5);
        dialog.show();
        idle();
        LoopView wheel = (LoopView) dialog.findViewById(R.id.loop_view);
        // The row height in pixels the test takes the wheel to use: 15 scaled pixels times 2.2,
        // which is 33 px at scaledDensity 1.
        float itemHeight = 15 * activity.getResources().getDisplayMetrics().scaledDensity * 2.2f;

        // Two and a bit items up, held still, let go; then far past the end, which stops at the last.
        drag(wheel, itemHeight * 2.2f);
        // 2.2 rows up from index 0 settles on index 2.
        assertEquals(2, wheel.getSelectedItem());
        drag(wheel, itemHeight * 10);
        // From index 2, ten rows would reach 12, but with four labels the wheel stops at the last
        // index, 3.
        assertEquals(3, wheel.getSelectedItem());
        // A negative distance drags downward; 0.8 of a row down from index 3 settles back on 2.
        drag(wheel, -itemHeight * 0.8f);
        dialog.findViewById(R.id.btn_confirm).performClick();

        assertEquals(2, confirmed[0]);
        assertEquals(5, confirmed[1]);
    }

    /**
     * The finger goes down at the wheel's vertical centre and moves up by up pixels in ten even
     * steps over 300 ms. It then holds still at the end point until 900 ms, so release carries
     * almost no velocity and the wheel settles by position rather than flinging. It lifts 50 ms
     * later, and a negative up drags downward.
     */
    static void drag(LoopView wheel, float up) {
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int step = 1; step <= 10; step++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE, 50, y - up * step / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 50, y - up, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_UP, 50, y - up, 0));
        idle();
    }

    /**
     * Moves the main looper forward one second so the dialog's showing and the wheel's settling
     * have run before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
