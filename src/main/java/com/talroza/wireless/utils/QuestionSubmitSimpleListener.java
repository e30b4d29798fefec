/*
 * Handles a question-submission reply, but only ever tells the listener about success. A network
 * failure, a false flag or an unparsable reply each save the request under the caller's URL. A
 * false flag also toasts the server message first.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionSubmitSimpleListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final JSONObject jRequest;
	final String url;
	QuestionSubmitSimpleListener(HttpRequestListener listener1, String url1,JSONObject request){
		this.listener = listener1;
		this.url = url1;
		this.jRequest = request;
	}
	@Override
	public void onFailure(String error) {
		QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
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
				// If messages is missing, getString throws before the save, and the request is
				// kept in the catch below.
				Toast.makeText(TKOnlineApplication.context(), jReceive.getString("messages"), Toast.LENGTH_SHORT).show();
				QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// This saves directly instead of calling onFailure. The effect is the same, because
			// onFailure here does nothing but save.
			QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
		}
	}
	
}
