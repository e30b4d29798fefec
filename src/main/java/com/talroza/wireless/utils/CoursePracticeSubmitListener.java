/*
 * Reacts to the reply for a course-practice answer submission. A true success flag passes the raw
 * reply to the optional listener. In every other case, whether a transport failure, a false flag
 * or a reply that is not valid JSON, the listener hears of the failure and the request body is
 * stored under the fixed course-practice check URL. A false flag also shows the server message in
 * a toast.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CoursePracticeSubmitListener extends OnHttpLoadListener{
	final HttpRequestListener listener;
	final JSONObject jRequest;
	CoursePracticeSubmitListener(HttpRequestListener listener1, JSONObject request){
		this.listener = listener1;
		this.jRequest = request;
	}
			@Override
			public void onFailure(String error) {
				// The listener may be null; saving does not depend on it.
				if(null != listener){
					listener.onQuesSubmitFailure();
				}
				QuestionSubmitUtil.saveHttpRequest(
						AppConfig.URL_CHECK_COURSE_PRACTICE,
						jRequest.toString());
			}

			@Override
			public void onSuccess(String result) {
				LogUtils.d(result);
				JSONObject jReceive;
				try {
					jReceive = new JSONObject(result);
					// getBoolean throws if success is missing or not a boolean, and that case ends
					// in the catch below.
					if (jReceive.getBoolean("success")) {
						if (null != listener) {
							listener.onQuesSubmitSuccess(result);
						}
					} else {
						// The listener is told first; a missing messages field gives an empty
						// toast and the request is still saved.
						if(null != listener){
							listener.onQuesSubmitFailure();
						}
						Toast.makeText(TKOnlineApplication.context(),
								jReceive.optString("messages"),
								Toast.LENGTH_SHORT).show();
						QuestionSubmitUtil
								.saveHttpRequest(
										AppConfig.URL_CHECK_COURSE_PRACTICE,
										jRequest.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// onFailure repeats the listener call and save for a malformed reply, so it is
					// handled like a network error.
					onFailure(result);
				}
			}
		
	}
