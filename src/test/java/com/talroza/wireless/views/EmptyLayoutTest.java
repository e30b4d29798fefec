/*
 * Builds an EmptyLayout in code and walks it through its states. A new layout is loading with its
 * first child shown. An error hides that child and sets the message in the third child, a custom
 * code shows the given text, and the hide state hides the whole layout.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void showsEachStateAndHidesOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyLayout layout = new EmptyLayout(activity);
        // The message view is found by position, so a change to the layout's child order breaks
        // this test.
        TextView text = (TextView) layout.getChildAt(2);
        assertEquals(EmptyLayout.NETWORK_LOADING, layout.getErrorState());
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());

        layout.setErrorType(EmptyLayout.NETWORK_ERROR);
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        assertEquals("网络错误，点击重新加载", text.getText().toString());

        // The two-argument form shows the supplied text in place of a built-in message.
        layout.setErrorType(13, "本日无作业");
        assertEquals("本日无作业", text.getText().toString());

        layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(EmptyLayout.HIDE_LAYOUT, layout.getErrorState());
    }
}
