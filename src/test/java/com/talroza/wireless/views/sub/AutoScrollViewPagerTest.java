/*
 * Starts a local backend that serves files from a resource folder, logs a user in, puts the square
 * fragment on a bare activity, and waits until the banner pager has an adapter. It then moves the
 * main looper's clock forward to watch the pager turn by itself. After each turn it checks which
 * dot in the dot row is enabled: item 1 enables dot 1, and item 2 enables dot 0 again, so pager
 * positions wrap over the two dots.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.talroza.wireless.R;
import com.talroza.wireless.fragments.SquareFragmentNew;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.autoscrollviewpager.AutoScrollViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** The square's banners, once loaded, turn to the next one every 4 seconds, the last back to the first. */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    BackendServer server;

    @After
    public void tearDown() {
        // Runs after every test, so each test must have assigned server before this is reached.
        server.stop();
    }

    @Test
    public void bannersMoveOnByThemselves() throws Exception {
        server = BackendServer.start(new File("src/test/resources/views/sub"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"currentCategoryId\":1}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragmentNew()).commitNow();
        AutoScrollViewPager banners = (AutoScrollViewPager) host.findViewById(R.id.vp_square);
        // The banner request completes off the main thread, so the loop alternates real sleeps
        // with draining the paused main looper until the fragment sets an adapter. It gives up
        // after 250 rounds of 20 ms, about 5 seconds, and then the asserts below fail instead of
        // the loop hanging.
        for (int i = 0; i < 250 && banners.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A non-null result shows the backend recorded a request to the banner path, so the
        // adapter came from the served data.
        assertNotNull(server.last("/square/banner"));
        ViewGroup dots = (ViewGroup) host.findViewById(R.id.linear_dots);
        assertEquals(0, banners.getCurrentItem());

        // 4100 ms lands just past the first 4-second turn; the next idle of 4000 ms brings the
        // total to 8100, just past the second turn at 8000.
        idle(4100);
        assertEquals(1, banners.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        idle(4000);
        assertEquals(2, banners.getCurrentItem());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
    }

    /**
     * idleFor advances the paused main looper's clock and runs every message due within that span,
     * so delayed scroll messages fire without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
