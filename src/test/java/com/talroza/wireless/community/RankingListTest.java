/*
 * Opens the ranking screen, whose two lists hold today's ranking and the overall ranking, and
 * checks a row of each. It opens a user from today's list and then turns the pager with the second
 * tab.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.RankingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest extends CommunityScreens {

    @Test
    public void showsTodaysAndTheOverallRankingAndOpensAUser() throws Exception {
        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup().get();
        // The two lists are found by the plain ids 1 and 2, not by resource ids.
        ListView today = (ListView) screen.findViewById(1);
        ListView all = (ListView) screen.findViewById(2);
        // Today's list needs more than three rows because position 1 is read and position 2
        // clicked; the overall list needs more than two because position 1 is read.
        waitFor(() -> today.getAdapter().getCount() > 3 && all.getAdapter().getCount() > 2);

        View first = today.getAdapter().getView(1, null, today);
        assertEquals("Mei", ((TextView) first.findViewById(R.id.item_rankinglist_text_name)).getText().toString());
        // The info text joins a fixed label with today's count of 12.
        assertEquals("今日做题:12", ((TextView) first.findViewById(R.id.item_rankinglist_text_info)).getText().toString());
        View best = all.getAdapter().getView(1, null, all);
        assertEquals("Ann", ((TextView) best.findViewById(R.id.item_rankinglist_text_name)).getText().toString());

        today.performItemClick(null, 2, 0);
        Intent user = started(screen);
        assertEquals(OtherCenterActivity.class.getName(), user.getComponent().getClassName());
        // The user id arrives as an int extra, and the default -1 would show that it was missing.
        assertEquals(9, user.getIntExtra("id", -1));

        screen.findViewById(R.id.second_tv).performClick();
        // The second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
    }
}
