/*
 * Counts the exam's answering time down once a second, showing initialPosition formatted by
 * StringUtils in the hint, and announces the end with a toast once it runs out.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;

class RealExamTimerHandler extends Handler {
	final RealExamDetail activity;

	RealExamTimerHandler(RealExamDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Shows the value, then decrements, so from 2 the hint shows 2 and then 1 before the zero
		// text; a start of 0 ends at once.
		if (activity.initialPosition > 0) {
			activity.hintText.setText("(做题时间：" + StringUtils.postionToTime(activity.initialPosition) + ")");
			activity.initialPosition--;
			activity.handler.sendEmptyMessageDelayed(0, 1000);
		} else {
			activity.hintText.setText("(做题时间：00:00)");
			activity.showToast(R.string.real_exam_end);
		}
	}
}
