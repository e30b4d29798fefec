/*
 * Starts a local backend, logs a user in, opens the teacher page for id "12" and gives it half a
 * second to load and lay out. It then records the height of the first child in the scroll view's
 * content column, the header area. A downward drag of 300 px without lifting must grow that area
 * by more than 100 px. Lifting and idling a second must restore the exact original height.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The teacher's page: pulled down at the top, the picture area grows; let go, it springs back. */
@RunWith(RobolectricTestRunner.class)
public class PullToZoomTest {

    BackendServer server;

    @After
    public void tearDown() {
        // Runs after every test, so the test must have assigned server first.
        server.stop();
    }

    @Test
    public void pullingDownGrowsTheHeaderUntilLetGo() throws Exception {
        server = BackendServer.start(new File("src/test/resources/views/sub"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"currentCategoryId\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCenter.class).putExtra("id", "12");
        TeacherCenter screen = Robolectric.buildActivity(TeacherCenter.class, intent).setup().get();
        // Half a second of looper time for the page's loading and layout, so the header height
        // read below is the settled one.
        idle(500);
        ViewGroup scroll = (ViewGroup) screen.findViewById(R.id.zoom_scrollview);
        // The header and the zoom view behind it share the first place of the scrolled column.
        View headerArea = ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        int height = headerArea.getHeight();

        long t = SystemClock.uptimeMillis();
        // Down at y = 50, then ten moves 30 px apart every 20 ms reach y = 350: a 300 px pull with
        // the finger still down.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int step = 1; step <= 10; step++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 50, 50 + step * 30, 0));
        }
        // The assert asks for only 100 of the 300 px, leaving room for the zoom to grow less than
        // the finger travelled.
        idle(20);
        assertTrue(headerArea.getHeight() > height + 100);

        // Lifting at y = 350, where the last move ended, ends the pull without any extra movement.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 350, 0));
        // One second of looper time covers the timed spring-back, after which the height must
        // match the starting value exactly.
        idle(1000);
        assertEquals(height, headerArea.getHeight());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
