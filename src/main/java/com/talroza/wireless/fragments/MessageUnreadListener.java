/*
 * Updates the message fragment's unread badge and empty hint from the bbfocus object of a
 * successful reply. A failed request is ignored.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONObject;

class MessageUnreadListener extends OnHttpLoadListener {
	final MessageFragment fragment;

	MessageUnreadListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.getString("success").equals("true")) {
				JSONObject joMess = jo.getJSONObject("bbfocus");
				int unreadCount = 0;
				// countUnread is read without a check. If it is missing, the exception skips the
				// rest of the update, and the badge and hint stay as they were.
				unreadCount = joMess.getInt("countUnread");

				if (joMess.has("countUnread")) {
					unreadCount = joMess.getInt("countUnread");// 私信未读消息数
				}
				// A count of 0 or less hides the badge. A count of 3 shows it with the text "3".
				if (unreadCount > 0) {
					fragment.unreadBadge.setVisibility(View.VISIBLE);
					fragment.unreadBadge.setText(unreadCount + "");
				} else {
					fragment.unreadBadge.setVisibility(View.GONE);
				}
				// The hint is set to the title of newestFocus only when that object exists.
				// Otherwise the old text stays.
				if (joMess.has("newestFocus")) {
					String content = "";
					content = joMess.getJSONObject("newestFocus").getString("title");
					fragment.emptyHint.setText(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
