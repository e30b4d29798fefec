/*
 * Handles the reply to an answer submission sent to a URL chosen by the caller. A true success
 * flag passes the raw reply to the listener. If the same reply carries status 2, it also sets the
 * global AppConfig.isCompleteAnswer flag. A false flag shows the server message as a toast and
 * saves the request under the same URL for a later resend.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CompleteAnswerSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final String url;
	final JSONObject jRequest;
	CompleteAnswerSubmitListener(HttpRequestListener listener1, String url1,
			JSONObject request) {
		this.listener = listener1;
		this.url = url1;
		this.jRequest = request;
	}

	@Override
	public void onFailure(String arg0) {
		QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
		JSONObject jReceive;
		try {
			jReceive = new JSONObject(result);
			if (jReceive.getBoolean("success")) {
				if (null != listener) {
					listener.onQuesSubmitSuccess(result);
				}
				// has() guards the status read, so a successful reply without status is still a
				// plain success and leaves the flag unchanged.
				if (jReceive.has("status") && jReceive.getInt("status") == 2) {
					AppConfig.isCompleteAnswer = true;
				}
			} else {
				// If messages is missing, getString throws before the save, and the catch below
				// keeps the request.
				Toast.makeText(TKOnlineApplication.context(),
						jReceive.getString("messages"), Toast.LENGTH_SHORT)
						.show();
				QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An unparsable reply, or one without a boolean success, is saved just as a network
			// failure would be.
			onFailure(result);
		}
	}

}
