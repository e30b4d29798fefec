/*
 * Robolectric test that setting progress on a ring already on screen marks it for a redraw.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void newProgressOnAShownRingIsDrawnAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleProgressBar ring = new CircleProgressBar(activity);
        ring.setMax(100);
        activity.setContentView(ring);
        // Runs the pending layout and drawing first, so earlier invalidations are done.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is cleared so that only the invalidation caused by setProgress is seen.
        shadowOf(ring).clearWasInvalidated();

        ring.setProgress(40);
        assertTrue(shadowOf(ring).wasInvalidated());
    }
}
