/*
 * Handles the reply to a study word-test submission. Only success reaches the optional listener,
 * which gets the raw reply. A false flag toasts the server message and saves the request under the
 * fixed study word-test check URL. A network failure or an unparsable reply saves it the same way,
 * and no failure callback is made.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class StudyWordSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final JSONObject jRequest;
	StudyWordSubmitListener(HttpRequestListener listener1,JSONObject request){
		this.listener = listener1;
		this.jRequest = request;
	}
			@Override
			public void onFailure(String error) {
				// No failure callback is made; the body is only kept for a resend under the
				// word-test URL.
				QuestionSubmitUtil.saveHttpRequest(
						AppConfig.URL_CHECK_STUDY_WORD_TEST,
						jRequest.toString());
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
						// If messages is missing, getString throws before the save, and the catch
						// below keeps the request.
						Toast.makeText(TKOnlineApplication.context(),
								jReceive.getString("messages"),
								Toast.LENGTH_SHORT).show();
						QuestionSubmitUtil
								.saveHttpRequest(
										AppConfig.URL_CHECK_STUDY_WORD_TEST,
										jRequest.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply reuses onFailure, so it is saved exactly like a network
					// failure.
					onFailure(result);
				}
			}
		
	}
