/*
 * Drives three community screens against the inherited BackendServer. Each test builds an activity
 * with Robolectric and idles the main looper until the served rows fill its list. It then checks
 * the parameters the server recorded, taps a row and reads the first Intent the screen started.
 * The favourites test also swaps the served folder to one that refuses, to show that a failed page
 * load does not move the page number on.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.KnowledgePointDetailActivity;
import com.talroza.wireless.activities.MyFavoritesNew;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.activities.SearchQuesActivity;
import com.talroza.wireless.activities.SquareMessageActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.fragments.FavoritePostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search, the replies to me and my favourites. */
@RunWith(RobolectricTestRunner.class)
public class SquareListsTest extends CommunityScreens {

    @Test
    public void searchSendsTheKeywordAndOpensAResult() throws Exception {
        SearchQuesActivity search = Robolectric.buildActivity(SearchQuesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchQuesActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("introduction");
        // Nothing is pressed after the text is set, so the request must follow from the text
        // change alone.
        waitFor(() -> server.last("/square/intelligentSearch") != null);
        assertEquals("introduction", server.last("/square/intelligentSearch").param("key"));
        // The test sets no cid, so 9 is what the screen sends by itself.
        assertEquals("9", server.last("/square/intelligentSearch").param("cid"));
        ListView results = (ListView) search.findViewById(R.id.listView);
        // Waiting for more than two rows makes sure position 1 exists and holds a served result
        // before it is clicked.
        waitFor(() -> results.getAdapter().getCount() > 2);

        // A null view is enough because performItemClick hands the position straight to the list's
        // OnItemClickListener.
        results.performItemClick(null, 1, 0);
        Intent opened = started(search);
        assertEquals(KnowledgePointDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The result travels as a Serializable OnlineQuestionInfo extra; id 41 belongs to the row
        // at position 1.
        assertEquals(41, ((OnlineQuestionInfo) opened.getSerializableExtra("onlineQuestionInfo")).getId());
    }

    @Test
    public void repliesToMeShowAndOpenThePost() throws Exception {
        SquareMessageActivity messages = Robolectric.buildActivity(SquareMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SquareMessageActivity.class)).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_msg);
        // The first load asks for page 1, as the pageid check below shows.
        waitFor(() -> list.getAdapter().getCount() > 2);
        assertEquals("1", server.last("/square/msgs").param("pageid"));
        // getView is called with no convertView, so row 1 is built fresh from the adapter rather
        // than read from what the ListView laid out.
        TextView content = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.shenqu_msg_content);
        assertEquals("Tom replied: Outline first.", content.getText().toString());

        list.performItemClick(null, 1, 0);
        Intent opened = started(messages);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Unlike the search result, a reply opens its post by a uri extra rather than a serialized
        // object.
        assertEquals("talroza://post_detail?id=31", opened.getStringExtra("uri"));
    }

    @Test
    public void favouritesShowTheKnowledgePointsAndThePosts() throws Exception {
        MyFavoritesNew favorites = Robolectric.buildActivity(MyFavoritesNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavoritesNew.class)).setup().get();
        ListView points = (ListView) favorites.findViewById(R.id.refresh_list_view);
        ListView posts = (ListView) favorites.findViewById(R.id.listview);
        // Both tabs load during setup, so both lists are awaited together; each asks page 1 of its
        // own path.
        waitFor(() -> points.getAdapter().getCount() > 2 && posts.getAdapter().getCount() > 2);
        assertEquals("1", server.last("/ganhuo/myFavs").param("pageid"));
        assertEquals("1", server.last("/fav/list").param("pageid"));

        favorites.findViewById(R.id.switch_tab2_container).performClick();
        assertEquals(1, ((ViewPager) favorites.findViewById(R.id.viewPager)).getCurrentItem());
        posts.performItemClick(null, 1, 0);
        Intent opened = started(favorites);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, ((OnlineQuestionInfo) opened.getSerializableExtra("onlineQuestionInfo")).getId());

        // A page of posts that fails to load is asked for again.
        FavoritePostFragment postsPage = null;
        // The posts fragment is found among the activity's fragments; if several matched, the last
        // would win.
        for (Fragment page : favorites.getSupportFragmentManager().getFragments()) {
            if (page instanceof FavoritePostFragment) {
                postsPage = (FavoritePostFragment) page;
            }
        }
        // With the refused folder served, the next-page request fails; answered waits until the
        // main looper has handled that failure before the normal answers are served again.
        serve("src/test/resources/account/refused");
        postsPage.onLoadMore();
        answered("/fav/list");
        serve("src/test/resources/server/community");
        postsPage.onLoadMore();
        waitForRequest("/fav/list");
        // Page 2 after a failed load shows that the failed page was not counted; had it been, this
        // request would ask for page 3.
        assertEquals("2", server.last("/fav/list").param("pageid"));
    }
}
