/*
 * Handles the server reply to an answer submission. A reply whose success flag is true is passed
 * to the optional listener. A network failure, a false flag or an unparsable reply tells the
 * listener of failure and stores the request body so it can be sent again later. Mode 1 stores it
 * under the real-exam check URL, and mode 2 under the common answer-check URL.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	/**
	 * Picks the URL a failed request is saved under; any value other than 1 or 2 means the failure
	 * is still reported but nothing is saved.
	 */
	final int mode;
	final JSONObject jRequest;

	AnswerSubmitListener(HttpRequestListener listener1, int mode1,
			JSONObject request) {
		this.listener = listener1;
		this.mode = mode1;
		this.jRequest = request;
	}

	@Override
	public void onFailure(String error) {
		if (null != listener) {
			listener.onQuesSubmitFailure();
		}
		if (this.mode == 1) {
			QuestionSubmitUtil.saveHttpRequest(AppConfig.URL_CHECK_REALEXAM,
					this.jRequest.toString());
		} else if (this.mode == 2) {
			QuestionSubmitUtil.saveHttpRequest(
					AppConfig.URL_CHECK_ANSWER_COMMON,
					this.jRequest.toString());
		}
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
		JSONObject jReceive;
		try {
			jReceive = new JSONObject(result);
			// getBoolean throws when success is absent or not a boolean, which also sends the
			// reply down the failure path.
			if (jReceive.getBoolean("success")) {
				if (null != listener) {
					listener.onQuesSubmitSuccess(result);
				}
			} else {
				// If messages is missing, getString throws here and the catch below reports the
				// failure and saves the request.
				LogUtils.d(jReceive.getString("messages"));
				if (null != listener) {
					listener.onQuesSubmitFailure();
				}
				if (this.mode == 1) {
					QuestionSubmitUtil.saveHttpRequest(
							AppConfig.URL_CHECK_REALEXAM,
							this.jRequest.toString());
				} else if (this.mode == 2) {
					QuestionSubmitUtil.saveHttpRequest(
							AppConfig.URL_CHECK_ANSWER_COMMON,
							this.jRequest.toString());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Routing a parse error through onFailure gives it the same listener call and save as
			// a network failure.
			onFailure(e.getMessage());
		}
	}

}
