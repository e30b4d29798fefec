/*
 * Reads the server's reply when a homework item is opened and picks the screen to show. A
 * successful reply with a non-empty courseHomeworkCount opens HomeworkResultActivity. Otherwise
 * the homework's didStatus chooses DoExerciseActivity (status 2 or 4) or WebViewActivity with the
 * examTestUrlBefore address. Every path reads examTestId and examTestQuestions from the reply's
 * data object, and onFinished dismisses the fragment's progress dialog on every outcome.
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

class HomeworkOpenLoadListener extends OnHttpLoadListener {

	final CourseHomeworkFragmentNew fragment;
	final CourseHomework homework;
	
	HomeworkOpenLoadListener(CourseHomeworkFragmentNew fragment, CourseHomework homework) {
		this.fragment = fragment;
		this.homework = homework;
	}
	
	@Override
	public void onFailure(String response) {
		// A failure only shows a toast and opens no screen.
		fragment.showToast(R.string.tip_timeout);
	}
	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// A reply whose success is false opens nothing and says nothing. Malformed JSON or a
			// missing key throws and is caught below, so no activity starts.
			JSONObject jsonResponse = new JSONObject(response);if (jsonResponse
					.getBoolean("success")) { // 返回结果有courseHomeworkCount
													// 表示做完了
				if (jsonResponse.has("courseHomeworkCount")
						&& !StringUtils.isEmpty(jsonResponse.getString("courseHomeworkCount"))) { // 跳转答案详情
					// Sets the global AppConfig.isCompleteAnswer flag before the result screen
					// opens.
					AppConfig.isCompleteAnswer = true;
					Bundle params = new Bundle();
					params.putString("courseHomeworkCount",
							jsonResponse.getString("courseHomeworkCount"));
					params.putString("id", "" + homework.getId());
					params.putString("examTestId", jsonResponse.getJSONObject(
							"data").getString("examTestId"));
					params.putString("examTestQuestions", jsonResponse
							.getJSONObject("data").getString("examTestQuestions"));
					// isPiGai is put only for didStatus 4; for any other status the key is absent
					// from the bundle.
					if (homework.getDidStatus() == 4) {
						params.putBoolean("isPiGai", true);
					}
					fragment.openActivity(HomeworkResultActivity.class, params);
				} else {
					// 跳转答题详情
					if (homework.getDidStatus() == 2
							|| homework.getDidStatus() == 4) {
						// This branch builds an Intent directly, while the other two pass a Bundle
						// through openActivity. All three send the homework id as a string.
						Intent jumpIntent = new Intent(fragment.getActivity(), DoExerciseActivity.class);
						jumpIntent.putExtra("id", "" + homework.getId());
						jumpIntent.putExtra("examTestId", jsonResponse
								.getJSONObject("data").getString("examTestId"));
						jumpIntent.putExtra("examTestQuestions", jsonResponse
								.getJSONObject("data").getString(
										"examTestQuestions"));
						fragment.startActivity(jumpIntent);
					} else {
						Bundle params = new Bundle();
						params.putString("id", "" + homework.getId());
						params.putString("URL", jsonResponse.getJSONObject(
								"data").getString("examTestUrlBefore"));
						params.putString("examTestId", jsonResponse.getJSONObject(
								"data").getString("examTestId"));
						params.putString("examTestQuestions", jsonResponse.getJSONObject(
								"data").getString("examTestQuestions"));
						fragment.openActivity(WebViewActivity.class, params);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
