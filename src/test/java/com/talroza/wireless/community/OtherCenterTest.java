/*
 * Opens the page of user 8 and checks the profile that /user/getById returned. It then follows the
 * chat button and the posts link, and from the posts list opens one post. Each screen is built
 * from the intent the one before it started, so the id 8 has to travel through every step.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.MyOnlineQuesActivity;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherCenterTest extends CommunityScreens {

    @Test
    public void showsTheUserAndOpensTheirPostsAndAChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCenterActivity.class);
        intent.putExtra("id", 8);
        OtherCenterActivity center = Robolectric.buildActivity(OtherCenterActivity.class, intent).setup().get();
        TextView alias = (TextView) center.findViewById(R.id.txtname);
        // The name view stays empty until the profile answer is applied, so a non-empty text means
        // the request has finished.
        waitFor(() -> alias.length() > 0);
        assertEquals("8", server.last("/user/getById").param("id"));
        assertEquals("Mei", alias.getText().toString());

        center.findViewById(R.id.chatButton).performClick();
        Intent chat = started(center);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the loaded profile as a User, so its huanxinId comes from the
        // server answer and not from the test.
        assertEquals("mei", ((User) chat.getSerializableExtra("huanxin")).getHuanxinId());

        center.findViewById(R.id.mz_questions).performClick();
        Intent posts = started(center);
        assertEquals(MyOnlineQuesActivity.class.getName(), posts.getComponent().getClassName());

        // Builds the posts screen from the started intent; /square/otherOnlineQues must then
        // receive id 8 from it.
        MyOnlineQuesActivity list = Robolectric.buildActivity(MyOnlineQuesActivity.class, posts).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.my_online_question_list);
        waitFor(() -> listView.getAdapter().getCount() > 2);
        assertEquals("8", server.last("/square/otherOnlineQues").param("id"));
        // The title joins the loaded alias with a fixed suffix.
        assertEquals("Mei的帖子", ((TextView) list.findViewById(R.id.act_title)).getText().toString());
        assertTrue(listView.isShown());
        // Once posts have arrived the list is shown and the view with id container is gone.
        assertEquals(View.GONE, list.findViewById(R.id.container).getVisibility());
        listView.performItemClick(null, 1, 0);
        assertEquals(PostDetailActivity.class.getName(), started(list).getComponent().getClassName());
    }
}
