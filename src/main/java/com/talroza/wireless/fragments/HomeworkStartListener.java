/*
 * Handles the server reply after a homework item is started and opens one of three screens. If
 * courseHomeworkCount is present and not empty, the result screen opens. Otherwise items with
 * didStatus 2 or 4 open DoExerciseActivity directly, and all others open a web view at the data
 * object's examTestUrlBefore. Each route passes the homework id as a string, together with
 * examTestId and examTestQuestions from data. The progress dialog is dismissed in onFinished.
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

class HomeworkStartListener extends OnHttpLoadListener {
	final HomeworkFragment fragment;
	final CourseHomework homework;

	HomeworkStartListener(HomeworkFragment fragment, CourseHomework homework) {
		this.fragment = fragment;
		this.homework = homework;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onSuccess(String response) {
		// A reply with success false does nothing visible. Text that is not JSON, or a missing
		// key, throws, and the catch only prints the stack trace.
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				if (json.has("courseHomeworkCount") && !StringUtils.isEmpty(json.getString("courseHomeworkCount"))) {
					// Sets the global isCompleteAnswer flag before the result screen opens.
					AppConfig.isCompleteAnswer = true;
					Bundle bundles = new Bundle();
					bundles.putString("courseHomeworkCount",	json.getString("courseHomeworkCount"));
					// The id is turned into a string by adding it to an empty string, so id 57
					// becomes "57".
					bundles.putString("id", "" + homework.getId());
					bundles.putString("examTestId",	json.getJSONObject("data").getString("examTestId"));
					bundles.putString("examTestQuestions",	json.getJSONObject("data").getString("examTestQuestions"));
					if (homework.getDidStatus() == 4) {
						// Status 4 also adds isPiGai true to the result bundle.
						bundles.putBoolean("isPiGai", true);
					}
					fragment.openActivity(HomeworkResultActivity.class, bundles);
				} else if (homework.getDidStatus() == 2
						|| homework.getDidStatus() == 4) {// 再做一次
					Intent redoIt = new Intent(fragment.getActivity(),	DoExerciseActivity.class);
					redoIt.putExtra("id", "" + homework.getId());
					redoIt.putExtra("examTestId",json.getJSONObject("data").getString("examTestId"));
					redoIt.putExtra("examTestQuestions",json.getJSONObject("data").getString("examTestQuestions"));
					fragment.startActivity(redoIt);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("id", "" + homework.getId());
					bundle.putString("URL",	json.getJSONObject("data").getString("examTestUrlBefore"));
					bundle.putString("examTestId",	json.getJSONObject("data").getString("examTestId"));
					bundle.putString("examTestQuestions",json.getJSONObject("data").getString("examTestQuestions"));
					fragment.openActivity(WebViewActivity.class, bundle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
