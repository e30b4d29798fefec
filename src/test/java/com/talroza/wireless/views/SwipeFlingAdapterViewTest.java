/*
 * Robolectric test for a card stack fed by an ArrayAdapter of three words. It checks that a card
 * requesting a layout keeps the existing card views. It then checks that removing an item from the
 * adapter rebuilds the stack from the new data. Each check runs the main looper so that layout
 * passes happen before the stack is inspected.
 */
package com.talroza.wireless.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeFlingAdapterViewTest {

    @Test
    public void aCardAskingForLayoutKeepsTheStackAndNewDataBuildsItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with no attribute set.
        SwipeFlingAdapterView stack = new SwipeFlingAdapterView(activity, null);
        ArrayAdapter<String> cards = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("apple", "banana", "cherry")));
        stack.setAdapter(cards);
        activity.setContentView(stack);
        // Layout has to run before the stack creates any card views.
        shadowOf(Looper.getMainLooper()).idle();
        View top = stack.getSelectedView();
        assertEquals("apple", ((TextView) top).getText().toString());

        // a card's picture arrives and it asks for a layout, as while it is dragged
        top.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The same view object is still on top, so the layout request did not recreate the cards.
        assertSame(top, stack.getSelectedView());
        // One child per adapter item: three.
        assertEquals(3, stack.getChildCount());

        // ArrayAdapter.remove notifies observers of the change by default, which makes the stack
        // rebuild.
        cards.remove("apple");
        shadowOf(Looper.getMainLooper()).idle();
        // A new top view is created for the remaining data, not reused from before.
        assertNotSame(top, stack.getSelectedView());
        assertEquals("banana", ((TextView) stack.getSelectedView()).getText().toString());
        // Two items left, so two cards.
        assertEquals(2, stack.getChildCount());
    }
}
