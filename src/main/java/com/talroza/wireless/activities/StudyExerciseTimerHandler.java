/*
 * Counts down the exercise time one second per message, rescheduling itself through the activity's
 * timerHandler until totalSeconds reaches zero.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;

class StudyExerciseTimerHandler extends Handler {
	final StudyExerciseActivity activity;

	StudyExerciseTimerHandler(StudyExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Starting from 2, it shows 2, then 1, then 00:00 with a toast, and then queues no more
		// messages.
		if (activity.totalSeconds > 0) {
			activity.timerView.setText("(做题时间：" + StringUtils
					.postionToTime(activity.totalSeconds) + ")");
			activity.totalSeconds -= 1;
			activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			activity.timerView.setText("(做题时间：00:00)");
			activity.showToast(R.string.time_passing);
		}
	}
}
