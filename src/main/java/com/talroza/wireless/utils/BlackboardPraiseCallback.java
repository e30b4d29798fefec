/*
 * After a praise request succeeds, shows the reply's messages field as a short toast. A missing or
 * empty field shows nothing, a reply that is not JSON is only printed, and failures are ignored.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * BlackboardPraise 请求的回调：界面已先行更新，这里只提示服务器返回的消息
 */
class BlackboardPraiseCallback extends OnHttpLoadListener {
	final Context context;

	BlackboardPraiseCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(String result) {
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String messages = json.optString("messages");
			if (messages.length() > 0) {
				Toast.makeText(context, messages, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
