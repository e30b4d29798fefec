/*
 * Handles the reply to a course word-test submission. Success hands the raw reply to the optional
 * listener. A network failure, a false flag or an unparsable reply reports failure to the listener
 * and saves the request under the fixed course word-test check URL. A false flag also toasts the
 * server message.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CourseWordSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final JSONObject jRequest;
	CourseWordSubmitListener(HttpRequestListener listener1, JSONObject request){
		this.listener = listener1;
		this.jRequest = request;
	}
	@Override
	public void onFailure(String error) {
		if(null != listener){
			listener.onQuesSubmitFailure();
		}
		QuestionSubmitUtil.saveHttpRequest(AppConfig.URL_CHECK_COURSE_WORD_TEST, jRequest.toString());
	}
	
	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
		JSONObject jReceive;
		try {
			jReceive = new JSONObject(result);
			if(jReceive.getBoolean("success")){
				if(null != listener){
					listener.onQuesSubmitSuccess(result);
				}
			}else{
				// The listener hears first. optString then gives an empty toast text when messages
				// is absent, so the save below is always reached.
				if(null != listener){
					listener.onQuesSubmitFailure();
				}
				Toast.makeText(TKOnlineApplication.context(), jReceive.optString("messages"), Toast.LENGTH_SHORT).show();
				QuestionSubmitUtil.saveHttpRequest(AppConfig.URL_CHECK_COURSE_WORD_TEST, jRequest.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply takes the same path as a network failure: a listener call and a
			// save.
			onFailure(result);
		}
	}
	
}
