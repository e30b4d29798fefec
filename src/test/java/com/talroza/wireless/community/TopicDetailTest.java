/*
 * Drives the TopicDetail screen under Robolectric against the backend and waitFor that
 * CommunityScreens supplies. It checks that the post id in the launching intent becomes the
 * /square/topicDetail request, and that the reply fills fl_content with a QuestionCommonFragment.
 * The test waits in two stages: first until any fragment occupies fl_content, then separately
 * until the question title view exists, because the first wait does not guarantee the question
 * views are there yet.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.TopicDetail;
import com.talroza.wireless.fragments.QuestionCommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends CommunityScreens {

    @Test
    public void loadsTheQuestionAPostRefersToAndShowsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class);
        // The id extra is what the screen sends as the id parameter of /square/topicDetail.
        // optionId and answer travel as plain strings, here a bracketed list and an empty string.
        intent.putExtra("id", "77");
        intent.putExtra("optionId", "[2]");
        intent.putExtra("answer", "");
        TopicDetail topic = Robolectric.buildActivity(TopicDetail.class, intent).setup().get();
        waitFor(() -> topic.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);

        assertEquals("77", server.last("/square/topicDetail").param("id"));
        assertEquals("作业", ((TextView) topic.findViewById(R.id.tv_topMenuTitle)).getText().toString());
        assertTrue(topic.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof QuestionCommonFragment);
        waitFor(() -> topic.findViewById(R.id.tv_small_title) != null);
        assertEquals("Reading detail", ((TextView) topic.findViewById(R.id.tv_question_checkpoint)).getText().toString());
        assertTrue(((TextView) topic.findViewById(R.id.tv_small_title)).getText().toString().contains("capital of Australia"));
        // Two rows in lv_options means every option of the question served for id 77 was bound
        // into the list.
        assertEquals(2, ((android.widget.ListView) topic.findViewById(R.id.lv_options)).getAdapter().getCount());
    }
}
