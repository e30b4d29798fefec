/*
 * Builds an ExpandableLayout in code from a head and a content view and taps the head twice. The
 * content must start hidden, open on the first tap and close on the second, once the looper has
 * run past each animation. The layout's own click listener must also fire on each tap.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    /**
     * Counts calls to the listener set on the layout itself, which are checked after the two head
     * taps.
     */
    int clicks;

    @Test
    public void aTapOnTheHeadOpensTheContentAndTheNextClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableLayout layout = new ExpandableLayout(activity);
        TextView head = new TextView(activity);
        head.setText("head");
        TextView content = new TextView(activity);
        content.setText("content");
        layout.addView(head);
        layout.addView(content);
        // Called by hand because the layout was built in code and never inflated, so the step that
        // normally follows inflation has to be run explicitly after the children are added.
        layout.onFinishInflate();
        layout.setTag(0);
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { clicks++; }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Before any tap the content is hidden.
        assertEquals(View.GONE, content.getVisibility());

        head.performClick();
        // 600 ms of looper time lets the open animation finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(layout.isOpened());
        assertEquals(View.VISIBLE, content.getVisibility());

        head.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(layout.isOpened());
        assertEquals(View.GONE, content.getVisibility());
        // Both head taps are expected to reach the layout's listener as well.
        assertEquals(2, clicks);
    }
}
