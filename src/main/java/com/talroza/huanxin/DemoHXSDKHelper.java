/*
 * Registers one listener with the chat manager that turns every incoming message into a bare
 * "com.talroza.ielts.postreplyed" broadcast. The intent carries no message data, so each receiver
 * must reload from its conversation itself.
 */
package com.talroza.huanxin;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;

/**
 * Starts the chat for the application: each chat message that arrives is announced with the
 * broadcast com.talroza.ielts.postreplyed, on which the screens refresh their messages and unread
 * marks.
 */
public class DemoHXSDKHelper {

	public boolean onInit(final Context context) {
		EMChatManager.getInstance().addMessageListener(new EMMessageListener() {
			@Override
			public void onMessageReceived(EMMessage msg) {
				Intent intent = new Intent();
				intent.setAction("com.talroza.ielts.postreplyed");
				context.sendBroadcast(intent);
			}
		});
		return true;
	}
}
