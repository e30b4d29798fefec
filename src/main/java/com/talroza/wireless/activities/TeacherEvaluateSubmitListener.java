/*
 * Handles the reply to a teacher evaluation submitted from the TeacherEvaluate screen. A progress
 * dialog is shown in onStart and dismissed in onFinished. When the JSON body reports success, an
 * EvaluationInfo is built from the current user, the written content and the average of the four
 * scores. That entry is returned to the caller as the "evaluation" result extra and the screen
 * finishes; otherwise the server's messages text is toasted.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.content.Intent;

import com.talroza.wireless.beans.EvaluationInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class TeacherEvaluateSubmitListener extends OnHttpLoadListener
{

	final TeacherEvaluate evaluate;
	/**
	 * The submitted text and four scores are kept here so that a successful reply can be turned
	 * into a local EvaluationInfo without another request.
	 */
	final String content;
	final float score1;
	final float score2;
	final float score3;
	final float score4;
	
	
	TeacherEvaluateSubmitListener(TeacherEvaluate evaluate, String content, float score1, float score2,
			float score3, float score4)
	{
		this.evaluate = evaluate;
		this.content = content;
		this.score1 = score1;
		this.score2 = score2;
		this.score3 = score3;
		this.score4 = score4;
	}

	@Override
	public void onFailure(String response)
	{
		evaluate.showToast("评价失败！");
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		evaluate.dismissProgressDialog();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		evaluate.ShowProgressDialog("评价中...");
	}

	@Override
	public void onSuccess(String response)
	{
		LogUtils.d(response);
		try
		{
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success"))
			{
				EvaluationInfo info = new EvaluationInfo();

				User user = UserAccount.getInstance().getUser();
				info.setAlias(user.getAlias());
				info.setEvaluateTime(System.currentTimeMillis());
				info.setEvaluationContent(content);
				info.setIcon(user.getIcon());
				// The four ratings are averaged, then formatted to one decimal with no forced
				// leading zero: scores 3, 3, 4 and 4 give "3.5", and an average of 0.5 would show
				// as ".5".
				float totalScore = (score1 + score2 + score3 + score4) / 4;
				DecimalFormat format = new DecimalFormat(".0");
				info.setTotalStudentScore(format.format(totalScore));
				info.setUserId(user.getId());

				Intent intent = new Intent();
				intent.putExtra("evaluation", info);
				// RESULT_OK with the evaluation extra hands the new entry back to the screen that
				// started this one for a result.
				evaluate.setResult(Activity.RESULT_OK, intent);
				evaluate.showToast("评论成功");
				evaluate.finish();
			}
			else
			{
				evaluate.showToast(json.getString("messages"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
