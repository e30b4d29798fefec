/*
 * Tests the knowledge point list and detail screens. The list reads its labels from the
 * ganhuoLabels global value, a JSON object keyed by category id, and uses the entry for the user's
 * category 9. That label is sent as the label of a /ganhuo/list request. With no matching entry,
 * the list finishes as soon as it opens. Favouring a point, from a list row or from the detail
 * screen, sends /ganhuo/fav with the point id.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.KnowledgePointDetailActivity;
import com.talroza.wireless.activities.KnowledgePointListActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgePointTest extends PracticeScreens {

    @Test
    public void eachLabelGetsAPageOfItsOwnPointsWhichCanBeFavouredAndOpened() throws Exception {
        // Stored before open because the screen reads the labels during setup; the key 9 matches
        // the signed-in user's currentCategoryId.
        PersistentUtil.setGlobalValue("ganhuoLabels", "{\"9\":[{\"tag\":\"read\",\"value\":\"阅读\"}]}");
        KnowledgePointListActivity screen = open(KnowledgePointListActivity.class, intent(KnowledgePointListActivity.class));
        // At least two requests are awaited before the pager and the request log are read.
        waitFor(() -> server.requests().size() >= 2);

        ViewPager pages = screen.findViewById(R.id.knowledgepoint_search_viewpager);
        // The pager holds two pages although only one label is stored; the test pins that count.
        assertEquals(2, pages.getAdapter().getCount());
        boolean labelled = false;
        for (BackendServer.Request r : server.requests()) {
            // The |= keeps labelled true once any /ganhuo/list request has carried the stored
            // label.
            labelled |= r.path.equals("/ganhuo/list") && "阅读".equals(r.query.get("label"));
        }
        assertTrue(labelled);
        ListView list = screen.findViewById(R.id.refresh_list_view);
        waitFor(() -> items(list) > 0);
        // Clicks the like area inside row 1's view, which is built straight from the adapter.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_question_who_reply_like).performClick();
        waitForRequest("/ganhuo/fav");
        assertEquals("51", server.last("/ganhuo/fav").param("id"));

        // Item 1 opens the detail screen, which receives the whole OnlineQuestionInfo as a
        // Serializable extra.
        list.performItemClick(null, 1, 0);
        Intent next = started(screen);
        assertEquals(KnowledgePointDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("同义替换", ((OnlineQuestionInfo) next.getSerializableExtra("onlineQuestionInfo")).getTitle());
    }

    @Test
    public void withoutStoredLabelsTheListCloses() {
        // An empty stored value leaves no labels to show.
        PersistentUtil.setGlobalValue("ganhuoLabels", "");
        KnowledgePointListActivity screen = open(KnowledgePointListActivity.class, intent(KnowledgePointListActivity.class));
        assertTrue(screen.isFinishing());
        // labels stored for another category only
        PersistentUtil.setGlobalValue("ganhuoLabels", "{\"8\":[{\"tag\":\"read\",\"value\":\"阅读\"}]}");
        // Key 8 does not match the user's category 9, so this list closes as well.
        assertTrue(open(KnowledgePointListActivity.class, intent(KnowledgePointListActivity.class)).isFinishing());
    }

    @Test
    public void aPointShowsItselfAndCanBeFavoured() throws Exception {
        // Parsed from JSON, so only id, title, content and countFaved are set.
        OnlineQuestionInfo point = JSON.parseObject(
                "{\"id\":51,\"title\":\"同义替换\",\"content\":\"常见同义替换\",\"countFaved\":3}", OnlineQuestionInfo.class);
        KnowledgePointDetailActivity screen = open(KnowledgePointDetailActivity.class,
                intent(KnowledgePointDetailActivity.class).putExtra("onlineQuestionInfo", point));
        assertEquals("同义替换", text(screen, R.id.tv_title));
        assertEquals("3", text(screen, R.id.knowledgepoint_detail_fav_count));

        screen.findViewById(R.id.knowledgepoint_detail_fav_container).performClick();
        // The count rises from 3 to 4 straight after the click, before the fav request has even
        // been awaited.
        assertEquals("4", text(screen, R.id.knowledgepoint_detail_fav_count));
        waitForRequest("/ganhuo/fav");
        assertEquals("51", server.last("/ganhuo/fav").param("id"));
    }
}
