/*
 * Taps a SmoothCheckBox twice and checks its animation state through fields the test can reach
 * from the same package. While animating, the box is disabled. After 500 ms of looper time it is
 * enabled again, with the stroke fully drawn and the checked colour on the first tap, and no
 * stroke with the unchecked colour on the second.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmoothCheckBoxTest {

    @Test
    public void aTapAnimatesToCheckedAndASecondBackToUnchecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmoothCheckBox box = new SmoothCheckBox(activity);
        activity.setContentView(box);

        box.performClick();
        assertTrue(box.isChecked());
        // The box disables itself while the check animation runs.
        assertFalse(box.enabled);
        // 500 ms of looper time lets the animation finish and re-enable the box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(box.enabled);
        // A stroke fraction of 1 means the stroke is fully drawn in the checked state.
        assertEquals(1f, box.strokeFraction, 0.001f);
        assertEquals(box.checkedColor, box.currentColor);

        box.performClick();
        assertFalse(box.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Unchecking animates the stroke back to 0 and the colour back to unchecked.
        assertEquals(0f, box.strokeFraction, 0.001f);
        assertEquals(box.uncheckedColor, box.currentColor);
    }
}
