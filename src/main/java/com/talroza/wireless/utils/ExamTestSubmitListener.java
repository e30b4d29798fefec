/*
 * Handles the reply to an exam-test submission sent to a URL chosen by the caller. On success the
 * listener gets the raw reply. If that reply also carries status 2 and
 * DoExerciseActivity.examTestUrlAfter is set, the global complete-answer flag is raised and a
 * WebViewActivity is opened on that URL. A false flag toasts the server message and saves the
 * request. Network and parse failures only save it, without telling the listener.
 */
package com.talroza.wireless.utils;

import android.content.Intent;
import android.widget.Toast;

import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ExamTestSubmitListener extends OnHttpLoadListener {
	final HttpRequestListener listener;
	final String url;
	final JSONObject jRequest;
	ExamTestSubmitListener(HttpRequestListener listener1, String url1,JSONObject request){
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
				if(jReceive.has("status") && jReceive.getInt("status") == 2){
					// With no follow-up URL, status 2 neither sets the flag nor opens a page.
					if(null != DoExerciseActivity.examTestUrlAfter){
						AppConfig.isCompleteAnswer = true;
						Intent intent = new Intent(TKOnlineApplication.context(), WebViewActivity.class);
						intent.putExtra("URL", DoExerciseActivity.examTestUrlAfter);
						// The application context is not an Activity, so starting an activity from
						// it needs FLAG_ACTIVITY_NEW_TASK.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						TKOnlineApplication.context().startActivity(intent);
					}
				}
			}else{
				// A missing messages field throws here, and the catch below saves the request.
				Toast.makeText(TKOnlineApplication.context(), jReceive.getString("messages"), Toast.LENGTH_SHORT).show();
				QuestionSubmitUtil.saveHttpRequest(url, jRequest.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure(result);
		}
	
	}
	
}
