/*
 * A click handler that opens PostDetailActivity for one question, passing the question under
 * onlineQuestionInfo and the group id under groupId as intent extras.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;

public class ClickPostTextUtil implements View.OnClickListener {

	private OnlineQuestionInfo questionInfo;
	private Context context;
	private int groupId;

	public ClickPostTextUtil(Context context, OnlineQuestionInfo questionInfo, int groupId) {
		this.questionInfo = questionInfo;
		this.context = context;
		this.groupId = groupId;
	}

	@Override
	public void onClick(View v) {
		// Starts the activity from the context given at construction, so each click starts it
		// again with the same extras.
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("onlineQuestionInfo", questionInfo);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

}
