/*
 * Handles the reply to a real-exam answer submission. A true success flag hands the reply to the
 * optional listener. A network failure, a false flag or an unparsable reply tells the listener of
 * failure and saves the request body. Mode 1 saves it under the real-exam check URL, and every
 * other mode under the common answer-check URL.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RealExamSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	/**
	 * Only 1 selects the real-exam URL; any other value, 0 or negative included, falls to the
	 * common answer-check URL.
	 */
	final int mode;
	final JSONObject jRequest;

	RealExamSubmitListener(HttpRequestListener listener1, int mode1,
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
		if (mode == 1) {
			QuestionSubmitUtil.saveHttpRequest(AppConfig.URL_CHECK_REALEXAM,
					jRequest.toString());
		} else {
			QuestionSubmitUtil.saveHttpRequest(
					AppConfig.URL_CHECK_ANSWER_COMMON, jRequest.toString());
		}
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
			} else {
				// If messages is missing, getString throws here and the catch below reports the
				// failure and saves the request.
				LogUtils.d(jReceive.getString("messages"));
				if (null != listener) {
					listener.onQuesSubmitFailure();
				}
				if (mode == 1) {
					QuestionSubmitUtil.saveHttpRequest(
							AppConfig.URL_CHECK_REALEXAM, jRequest.toString());
				} else {
					QuestionSubmitUtil.saveHttpRequest(
							AppConfig.URL_CHECK_ANSWER_COMMON,
							jRequest.toString());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Parse errors are handed to onFailure, so they get the same listener call and save as
			// a lost connection.
			onFailure(result);
		}
	}

}
