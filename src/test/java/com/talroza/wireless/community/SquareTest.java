/*
 * Opens the post list of square 3, named Writing, and checks the banner, the posts, the
 * unread-replies hint and the links that lead out of it. A second test serves another folder whose
 * only post is pinned. Both tests build the screen through openWriting, which puts a SquareInfo
 * under squareInfo. The unread count is stored in preferences before the screen is built, so the
 * hint can show 2.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.activities.PostListActivity;
import com.talroza.wireless.activities.SearchQuesActivity;
import com.talroza.wireless.activities.SquareMessageActivity;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.SquareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareTest extends CommunityScreens {

    @Test
    public void showsTheBannerThePostsAndTheNewRepliesAndOpensThem() throws Exception {
        // Stored before the screen is built, so the hint shows two new replies.
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "sp_square_msg_count", 2);
        PostListActivity screen = openWriting();
        // The banner and the first page of posts are two separate requests, and both must have
        // gone out.
        waitFor(() -> server.last("/square/banner") != null && server.last("/square/onlineQues") != null);
        ListView list = (ListView) screen.findViewById(R.id.list);
        // The adapter can still be null right after setup, so it is checked before its count is
        // read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);

        assertEquals("Writing", ((TextView) screen.findViewById(R.id.tv_activityTitle)).getText().toString());
        // The banner pager has two pages and the dot row one dot for each.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.linear_dots)).getChildCount());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_square_detail)).getAdapter().getCount());
        assertEquals("1", server.last("/square/onlineQues").param("pageid"));
        // Header and footer rows wrap the two posts.
        int first = list.getHeaderViewsCount();
        // getView takes the adapter position that includes the headers, so the first post sits at
        // the header count.
        android.view.View row = list.getAdapter().getView(first, null, list);
        assertEquals("How to plan Task 2?", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The click uses that same header-offset position, and it must open post 31.
        list.performItemClick(null, first, 0);
        Intent opened = started(screen);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, ((OnlineQuestionInfo) opened.getSerializableExtra("onlineQuestionInfo")).getId());

        assertEquals("2条新消息", ((TextView) screen.findViewById(R.id.txt_unread_message_hint)).getText().toString());
        // The hint row opens the replies screen, and the search button then opens the search
        // screen.
        screen.findViewById(R.id.linear_unread_message).performClick();
        assertEquals(SquareMessageActivity.class.getName(), started(screen).getComponent().getClassName());

        screen.findViewById(R.id.ibtn_search).performClick();
        assertEquals(SearchQuesActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void aPageWhoseOnlyPostIsPinnedShowsItWithItsBottomLine() throws Exception {
        // Switched before openWriting, so the screen's first requests get the pinned answers.
        serve("src/test/resources/server/community-pinned");
        PostListActivity screen = openWriting();
        ListView list = (ListView) screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

        // More than two adapter rows, so position getHeaderViewsCount holds the pinned post
        // itself.
        android.view.View pinned = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Read the rules first", ((TextView) pinned.findViewById(R.id.top_title_textview)).getText().toString());
        // Even when the pinned post is the only post on the page, its row keeps the bottom line
        // visible.
        assertEquals(android.view.View.VISIBLE, pinned.findViewById(R.id.bottom_line).getVisibility());
    }

    private PostListActivity openWriting() {
        // Square 3 named Writing; the title view shows this name.
        SquareInfo square = new SquareInfo();
        square.setId(3);
        square.setName("Writing");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class);
        intent.putExtra("squareInfo", square);
        return Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
    }
}
