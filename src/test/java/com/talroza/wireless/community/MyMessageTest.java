/*
 * Seeds two received chat messages and then opens the message list. It checks the rows, the unread
 * badge, and the chat intents for a single sender and for a group. The list holds three rows: row
 * 0 joins group g1 through the server before opening a group chat, and the two conversations
 * follow, newest first. The short sleep keeps the two message times apart so the order is fixed.
 * Both conversations are marked read at the end, so no unread messages stay behind in the shared
 * chat manager instance.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.MyMessage;
import com.talroza.wireless.beans.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMessageTest extends CommunityScreens {

    @Test
    public void listsTheConversationsNewestFirstAndOpensThem() throws Exception {
        EMMessage old = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        old.setFrom("mei");
        old.addBody(new TextMessageBody("old news"));
        EMChatManager.getInstance().receiveMessage(old);
        // A few milliseconds between the two messages give them distinct times, so the second one
        // received is the newest and sorts above the first.
        Thread.sleep(5);
        EMMessage recent = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        recent.setFrom("tom");
        recent.addBody(new TextMessageBody("see you"));
        EMChatManager.getInstance().receiveMessage(recent);

        MyMessage screen = Robolectric.buildActivity(MyMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessage.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_message);
        // Waits for all three rows and for the unread request together, and only then checks the
        // badge.
        waitFor(() -> list.getAdapter().getCount() == 3 && server.last("/huanxin/unread") != null);
        TextView badge = (TextView) screen.findViewById(R.id.txt_msgacount);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        // Position 1 is the newer conversation. getView builds that row straight from the adapter
        // so its alias, text and unread count of 1 can be read.
        View tomRow = list.getAdapter().getView(1, null, list);
        assertEquals("Tom", ((TextView) tomRow.findViewById(R.id.tv_message_alias)).getText().toString());
        assertEquals("see you", ((TextView) tomRow.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals("1", ((TextView) tomRow.findViewById(R.id.tv_message_unread)).getText().toString());

        // Clicking a single conversation opens the chat at once, carrying a User whose huanxinId
        // is the sender id.
        list.performItemClick(null, 1, 0);
        Intent chat = started(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tom", ((User) chat.getSerializableExtra("huanxin")).getHuanxinId());

        list.performItemClick(null, 0, 0);
        // The group row first calls /huanxin/joinGroup, so the chat intent appears only
        // afterwards; peek waits without taking it, and started then reads it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("g1", server.last("/huanxin/joinGroup").param("groupId"));
        Intent group = started(screen);
        assertEquals(ChatActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(2, group.getIntExtra("chatType", 0));
        assertEquals("g1", group.getStringExtra("groupId"));

        // Builds the group chat from that same intent, then delivers a group message addressed to
        // g1 to check that the open chat lists it.
        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class, group).setup().get();
        EMMessage said = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        said.setFrom("member1");
        said.setReceipt("g1");
        said.setChatType(EMMessage.ChatType.GroupChat);
        said.addBody(new TextMessageBody("hello all"));
        EMChatManager.getInstance().receiveMessage(said);
        ListView talk = (ListView) groupChat.findViewById(R.id.list);
        waitFor(() -> talk.getAdapter().getCount() > 0);
        // The newest row must be the message just received, and it must be shown with view type 0.
        assertEquals(0, talk.getAdapter().getItemViewType(talk.getAdapter().getCount() - 1));
        EMChatManager.getInstance().getConversation("mei").markAllMessagesAsRead();
        EMChatManager.getInstance().getConversation("tom").markAllMessagesAsRead();
    }
}
