/*
 * Shows one chat conversation and sends text messages into it. onCreate picks the conversation
 * from the intent. A chatType of 2 uses the "groupId" extra as a group conversation; any other
 * value reads a User from the "huanxin" extra and uses its huanxin id. refresh is the one path
 * that reloads the list from the conversation, marks it read, redraws the rows and scrolls to the
 * newest one. It runs after setup, after each send, and whenever the
 * "com.talroza.ielts.postreplyed" broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.talroza.huanxin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.BaseActivity;
import com.talroza.wireless.beans.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：与 "huanxin"（User）单聊，或 chatType 为 2 时与 groupId 群聊；发出文字消息并显示会话
 */
public class ChatActivity extends BaseActivity {
	/**
	 * Receiver of outgoing messages: the group id or the user's huanxin id, fixed once in
	 * onCreate.
	 */
	private String toChatUsername;
	private EMConversation conversation;
	private EditText sendEdit;
	private ListView listView;
	/**
	 * refresh replaces the whole list rather than editing it. The adapter reads this field on
	 * every call, so it always sees the latest list.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private BaseAdapter adapter = new MessageAdapter();

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// The default of 1 means that an intent without chatType is treated as a one-to-one chat.
		if (getIntent().getIntExtra("chatType", 1) == 2) {
			toChatUsername = getIntent().getStringExtra("groupId");
			conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,
					EMConversation.EMConversationType.GroupChat);
			setActivityTitle(getIntent().getStringExtra("groupName"));
		} else {
			User user = (User) getIntent().getSerializableExtra("huanxin");
			toChatUsername = user.getHuanxinId();
			conversation = EMChatManager.getInstance().getConversation(toChatUsername);
			setActivityTitle(user.getAlias());
		}
		sendEdit = getViewById(R.id.et_sendmessage);
		getViewById(R.id.btn_send, true);
		listView = getViewById(R.id.list);
		listView.setAdapter(adapter);
		// Runs only after listView has its adapter, because refresh notifies the adapter and
		// scrolls the list.
		refresh();
		registerReceiver(receiver, new IntentFilter("com.talroza.ielts.postreplyed"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	void refresh() {
		conversation.markAllMessagesAsRead();
		messages = conversation.getAllMessages();
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
	}

	@Override
	protected void handleOnChildViewClick(View v) {
		if (v.getId() == R.id.btn_send) {
			String content = sendEdit.getText().toString();
			if (content.trim().length() == 0) {
				return;
			}
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(content));
			message.setReceipt(toChatUsername);
			// The same chatType test as in onCreate. Only group chats set the chat type here;
			// single chats keep what createSendMessage gave them.
			if (getIntent().getIntExtra("chatType", 1) == 2) {
				message.setChatType(EMMessage.ChatType.GroupChat);
			}
			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
				public void onSuccess() {
				}

				public void onError(int code, String error) {
				}

				public void onProgress(int progress, String status) {
				}
			});
			// The input is cleared and the list refreshed as soon as sendMessage returns, without
			// waiting for any of the callbacks.
			sendEdit.setText("");
			refresh();
		}
	}

	/** 发出的消息用 row_sent_message，收到的用 row_received_message */
	private class MessageAdapter extends BaseAdapter {
		public int getCount() {
			return messages.size();
		}

		public Object getItem(int position) {
			return messages.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Received messages are type 0 and all others type 1. This matches the count of 2
			// above, so the list only hands back a recycled row built from the same layout.
			return messages.get(position).direct == EMMessage.Direct.RECEIVE ? 0 : 1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 0
						? R.layout.row_received_message : R.layout.row_sent_message, parent, false);
			}
			EMMessage message = messages.get(position);
			TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			// Text bodies go through SmileUtils, so an expression code such as "[ee_1]" in the
			// text shows as its image.
			if (message.getBody() instanceof TextMessageBody) {
				content.setText(SmileUtils.getSmiledText(ChatActivity.this,
						((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
			}
			return convertView;
		}
	}
}
