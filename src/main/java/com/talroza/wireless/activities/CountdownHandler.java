/*
 * Drives the once-a-second countdown on the send-code button of the register/reset screen;
 * VerifyCodeListener starts it by posting a delayed empty message. Each message decrements the
 * activity's shared counter, then either reschedules itself or restores the button.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

class CountdownHandler extends Handler {
	final RegisterOrResetActivity activity;

	CountdownHandler(RegisterOrResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Decrements before testing, so starting from 60 the first tick shows 59 and the button is
		// re-enabled on the tick that reaches 0.
		activity.countdown--;
		if (activity.countdown > 0) {
			activity.sendCodeText.setText(activity.countdown + "秒");
			activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		} else if (activity.countdown == 0) {
			activity.sendCodeText.setText("发送");
			activity.sendCodeText.setEnabled(true);
			if (!ThemeManager.getInstance().isNightTheme()) {
				activity.sendCodeText.setBackgroundResource(R.drawable.bg_btn_red);
			}
		}
	}
}
