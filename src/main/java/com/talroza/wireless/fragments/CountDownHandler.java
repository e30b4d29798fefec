/*
 * Drives a once-per-second countdown on a CourseBaseFragment. Each message shows recLen as
 * formatted time, then decrements it and schedules the next message while it is still above zero.
 */
package com.talroza.wireless.fragments;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

class CountDownHandler extends Handler {

	final CourseBaseFragment fragment;
	
	CountDownHandler(CourseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void handleMessage(Message msg) {
		// The text is set before decrementing, so recLen 3 shows 3, 2, 1, 0 and then stops
		// re-posting.
		fragment.countdownText.setText("倒计时:"+StringUtils.countDownTime(fragment.recLen));
		if (fragment.recLen>0) {
			fragment.recLen--;
			fragment.handler.sendEmptyMessageDelayed(1000, 1000);
		}
    }
}
