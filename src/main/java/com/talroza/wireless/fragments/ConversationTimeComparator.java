/*
 * Sorts User objects by the time of the last message in each user's chat conversation, newest
 * first, for the message fragment's list.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.beans.User;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
	final MessageFragment fragment;

	ConversationTimeComparator(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		int flag = 0;
		// Pairs where either user is null, or where either conversation has no last message,
		// compare as 0.
		if (obj1 != null && obj2 != null) {
			User a = (User) obj1;
			User b = (User)obj2;
			EMConversation conversation1 = EMChatManager.getInstance().getConversation(a.getHuanxinId());
			EMConversation conversation2 = EMChatManager.getInstance().getConversation(b.getHuanxinId());
			if (conversation1.getLastMessage() != null && conversation2.getLastMessage() != null) {
				// An earlier time on the left gives 1. With times 100 and 200, the 200
				// conversation goes first. Equal times give -1.
				if (conversation1.getLastMessage().getMsgTime() < conversation2.getLastMessage().getMsgTime()) {
					flag = 1;
				} else {
					flag = -1;
				}
			}
		}
		return flag;
	}
}
