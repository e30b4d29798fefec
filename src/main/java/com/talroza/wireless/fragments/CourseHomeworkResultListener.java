/*
 * Handles the reply to a request made for one homework item and opens the matching screen. The
 * progress dialog is dismissed in onFinished whatever the outcome. A reply whose "success" is
 * false opens nothing.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONObject;

class CourseHomeworkResultListener extends OnHttpLoadListener{

	final CourseHomeworkFragment fragment;
	final CourseHomework homework;
	CourseHomeworkResultListener(CourseHomeworkFragment fragment,CourseHomework homework){
		this.fragment = fragment;
		this.homework = homework;
	}
	@Override
	public void onFailure(String desc) {
		fragment.showToast(R.string.net_error);
	}
	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dismissProgressDialog();
	}
	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Every branch below reads the "data" object. A missing key throws, the exception is
			// printed, and no screen opens.
			if(jsonObject.getBoolean("success")){
				// A present, non-empty courseHomeworkCount routes to the result screen. Otherwise
				// the homework's didStatus picks between the exercise screen and the web page.
				if(jsonObject.has("courseHomeworkCount")&&!StringUtils.isEmpty(jsonObject.getString("courseHomeworkCount"))){
					AppConfig.isCompleteAnswer = true;
					Bundle bundle = new Bundle();					
					bundle.putString("courseHomeworkCount", jsonObject.getString("courseHomeworkCount"));
					bundle.putString("id", "" + homework.getId());
					bundle.putString("examTestId", jsonObject.getJSONObject("data").getString("examTestId"));
					bundle.putString("examTestQuestions", jsonObject.getJSONObject("data").getString("examTestQuestions"));
					// Only didStatus 4 adds the isPiGai flag; other statuses leave it absent from
					// the bundle.
					if (homework.getDidStatus()==4) {
						bundle.putBoolean("isPiGai", true);
					}
					fragment.openActivity(HomeworkResultActivity.class, bundle);
				}else{
					// Statuses 2 and 4 start DoExerciseActivity directly with an Intent built from
					// the fragment's activity, so the fragment must be attached.
					if (homework.getDidStatus()==2||homework.getDidStatus()==4) {
						Intent intent = new Intent(fragment.getActivity(), DoExerciseActivity.class);
						intent.putExtra("id", "" + homework.getId());
						intent.putExtra("examTestId", jsonObject.getJSONObject("data").getString("examTestId"));
						intent.putExtra("examTestQuestions", jsonObject.getJSONObject("data").getString("examTestQuestions"));
						fragment.startActivity(intent);
					}else {
						Bundle bundle = new Bundle();
						bundle.putString("id", "" + homework.getId());
						bundle.putString("URL", jsonObject.getJSONObject("data").getString("examTestUrlBefore"));
						bundle.putString("examTestId", jsonObject.getJSONObject("data").getString("examTestId"));
						bundle.putString("examTestQuestions", jsonObject.getJSONObject("data").getString("examTestQuestions"));
						fragment.openActivity(WebViewActivity.class, bundle);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
