/*
 * Handles the reply to submitting an exam paper from a question fragment. On success it sets the
 * global completion flag, hides the resubmit button, opens HomeworkResultActivity, lets the host's
 * ViewPager scroll again and sends one of two broadcasts. In review mode, on page 0 and the last
 * page, the fragment becomes display-only, and for subsBtype1 61 its answer state is also
 * refreshed. A failed request or a false success shows a toast.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class PaperSubmitListener extends OnHttpLoadListener {
	final QuestionCommonFragment fragment;

	PaperSubmitListener(QuestionCommonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast("交卷失败！");
	}

	@Override
	public void onSuccess(String response) {
		try {
			// A reply that is not JSON, or has no success key, is only logged.
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				if (fragment.isReviewMode && fragment.pageIndex == 0 && fragment.isLastPage) {
					fragment.isOnlyDisplay = true;
				}
				AppConfig.isCompleteAnswer = true;
				fragment.resubmitButton.setVisibility(View.GONE);
				Bundle bundle = new Bundle();
				// A missing "courseHomeworkCount" is passed on as an empty string, so the result
				// screen still opens.
				bundle.putString("courseHomeworkCount",	json.optString("courseHomeworkCount"));
				bundle.putBoolean("justNowFinished", true);
				fragment.openActivity(HomeworkResultActivity.class, bundle);
				fragment.showToast("交卷成功");
				// Only RealExamDetail and DoExerciseActivity hosts get scrolling turned back on.
				// Other hosts are left unchanged.
				if (fragment.getActivity() instanceof RealExamDetail) {
					((RealExamDetail) fragment.getActivity()).setViewPagerCanScroll();
				} else if (fragment.getActivity() instanceof DoExerciseActivity) {
					((DoExerciseActivity) fragment.getActivity()).setViewPagerCanScroll();
				}
				// A DoExerciseActivity that is not homework receives task_jiaojuan. Every other
				// host, including a homework DoExerciseActivity, sends update_practice_state,
				// which PracticeStateReceiver listens for.
				if (fragment.getActivity() instanceof DoExerciseActivity && !((DoExerciseActivity) fragment.getActivity()).isHomework) {
					Intent intent = new Intent("com.talroza.ielts.task_jiaojuan");
					fragment.getActivity().sendBroadcast(intent);
				} else {
					Intent intent = new Intent("com.talroza.ielts.update_practice_state");
					fragment.getActivity().sendBroadcast(intent);
				}
				if (fragment.isReviewMode && fragment.questionInfo.getSubsBtype1() == 61 && fragment.pageIndex == 0 && fragment.isLastPage) {
					fragment.refreshAnswerState();
				}
			} else {
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
