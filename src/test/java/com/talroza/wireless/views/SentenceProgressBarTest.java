/*
 * Robolectric test that the animated sentence bar stops exactly at its target when the steps
 * overshoot. Both the bar and the label must end there rather than at the overshooting value.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SentenceProgressBarTest {

    @Test
    public void aLastStepPastTheTargetStopsTheBarAndItsLabelThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SentenceProgressBar bar = new SentenceProgressBar(activity);
        activity.setContentView(bar);
        // steps of 95 / 30 = 3 reach 93, and the next would be 96
        bar.animProgress(95, 95);
        // Moves the looper clock ahead five seconds, so every scheduled animation step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The bar ends at 95, not at 96, which the next step would give.
        assertEquals(95, bar.progressBar.getProgress());
        // The label shows 100% rather than a value taken from an overshooting step.
        assertEquals("100%", bar.indexText.getText().toString());
    }
}
