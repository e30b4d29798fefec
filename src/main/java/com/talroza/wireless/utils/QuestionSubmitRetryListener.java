/*
 * Handles the reply to a question submission sent to a URL chosen by the caller. A true success
 * flag calls the listener's success callback. A network failure, a false flag or an unparsable
 * reply each call its failure callback and save the request body under the same URL for another
 * attempt.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionSubmitRetryListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final JSONObject jRequest;
	final String url;
	QuestionSubmitRetryListener(HttpRequestListener listener1, String url1,JSONObject request){
		this.listener = listener1;
		this.url = url1;
		this.jRequest = request;
	}
	@Override
	public void onFailure(String error) {
		if(null != listener){
			listener.onQuesSubmitFailure();
		}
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
				if(null != listener){
					listener.onQuesSubmitFailure();
				}
				// optString cannot throw on a missing messages field, so the save below is always
				// reached.
				LogUtils.d(jReceive.optString("messages"));
				QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure(result);
		}
	}
}
