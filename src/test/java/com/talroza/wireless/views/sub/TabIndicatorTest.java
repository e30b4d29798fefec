/*
 * Opens the practice screen with type "94" and a title, waits a second, and finds the pager and
 * two tab titles by their visible text inside the indicator. It checks that the first title starts
 * in the selected colour and the other in the normal one. Clicking the second title must turn the
 * pager to page 1 and swap the colours. Moving the pager back in code must swap them again, which
 * shows the indicator follows the pager as well as its own clicks.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.PractiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The practice screen's tabs: a title click turns the pager, and the selected title follows the pager. */
@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTest {

    @Test
    public void titlesFollowThePagerAndTurnIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseActivity.class)
                .putExtra("type", "94").putExtra("title", "听力");
        PractiseActivity screen = Robolectric.buildActivity(PractiseActivity.class, intent).setup().get();
        idle();
        View indicator = screen.findViewById(R.id.pager_indicator);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        TextView order = find(indicator, "顺序"), type = find(indicator, "题型");
        // The expected colours come from the same two resources the indicator is checked against,
        // so the asserts compare exact ARGB values.
        int selected = screen.getResources().getColor(R.color.radio_select_color);
        int normal = screen.getResources().getColor(R.color.blue_grey_5);
        assertEquals(selected, order.getCurrentTextColor());
        assertEquals(normal, type.getCurrentTextColor());

        type.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, type.getCurrentTextColor());
        assertEquals(normal, order.getCurrentTextColor());

        // false turns the page without smooth scrolling, so the page change and the colour update
        // are both done after the idle.
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(selected, order.getCurrentTextColor());
        assertEquals(normal, type.getCurrentTextColor());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string exactly, checking a view before its children. It returns null when nothing matches,
     * so a missing title surfaces as a NullPointerException at the first colour assert.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
