/*
 * Tests the support chat from both of its entry points, using the chat SDK's EMChatManager and the
 * conversation for the kefu id. The assistant screen and the rating prompt each start ChatActivity
 * with a User extra for that id, then finish. In the chat, blank input sends nothing. Text goes
 * into the conversation and the input is cleared. An incoming message appears in the list once the
 * screen has marked it read.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.AssistantActivity;
import com.talroza.wireless.activities.EvaluateAppActivity;
import com.talroza.wireless.beans.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends CommunityScreens {

    @Test
    public void theAssistantOpensAChatThatSendsAndShowsMessages() throws Exception {
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class)).setup().get();
        assertEquals("Helper", ((TextView) assistant.findViewById(R.id.tv_assistant_alias)).getText().toString());
        assistant.findViewById(R.id.btn_assistant_chat).performClick();
        // The launched intent is then used to build the chat screen, so its extras reach
        // ChatActivity exactly as the assistant sent them.
        Intent intent = started(assistant);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("kefu", ((User) intent.getSerializableExtra("huanxin")).getHuanxinId());
        assertTrue(assistant.isFinishing());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("Helper", ((TextView) chat.findViewById(R.id.tv_activityTitle)).getText().toString());
        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        ListView list = (ListView) chat.findViewById(R.id.list);
        EMConversation conversation = EMChatManager.getInstance().getConversation("kefu");
        // Messages are counted first because the conversation may already hold some, and later
        // checks are made relative to this count.
        int before = conversation.getAllMessages().size();

        input.setText("   ");
        // Input of spaces only counts as empty, so the conversation's message count must not
        // change.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(before, conversation.getAllMessages().size());

        // The bracketed code must go out unchanged in the text body.
        input.setText("Hello [ee_1]");
        chat.findViewById(R.id.btn_send).performClick();
        EMMessage sent = conversation.getLastMessage();
        assertEquals("kefu", sent.getTo());
        assertEquals("Hello [ee_1]", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals("", input.getText().toString());

        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom("kefu");
        reply.addBody(new TextMessageBody("Hi, how can I help?"));
        // Feeds a received message through the manager so the open chat screen gets it.
        EMChatManager.getInstance().receiveMessage(reply);
        // The unread count drops to zero once the screen marks the conversation read, and the test
        // uses this as the sign that the list has refreshed.
        waitFor(() -> conversation.getUnreadMsgCount() == 0);
        // The list holds the earlier messages plus the one sent and the reply, so the reply sits
        // at index before + 1.
        assertEquals(before + 2, list.getAdapter().getCount());
        TextView last = (TextView) list.getAdapter().getView(before + 1, null, list).findViewById(R.id.tv_chatcontent);
        assertEquals("Hi, how can I help?", last.getText().toString());
    }

    @Test
    public void theRatingPromptsComplaintOpensTheSupportChat() throws Exception {
        EvaluateAppActivity prompt = Robolectric.buildActivity(EvaluateAppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateAppActivity.class)).setup().get();
        // The prompt's cancel text opens the support chat and finishes the prompt.
        prompt.findViewById(R.id.cancel_textview).performClick();
        Intent chat = started(prompt);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu", ((User) chat.getSerializableExtra("huanxin")).getHuanxinId());
        assertTrue(prompt.isFinishing());
    }
}
