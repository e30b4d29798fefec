/*
 * Runs two loops on the record screen's timerHandler: message 1 shows the remaining seconds once a
 * second and stops recording at zero, message 2 reads the recorder amplitude every 200 ms to
 * update the level bar.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.AudioRecorder;

class RecordAudioHandler extends Handler {
	final RecordActivity activity;

	RecordAudioHandler(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Shown before decrementing: from 2 the label reads 2, 1, 0, and stopRecording runs on
			// the 0 tick.
			activity.timeText.setText(activity.remainingTime + "\"");
			if (activity.remainingTime > 0) {
				activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				activity.stopRecording();
			}
			activity.remainingTime--;
			break;
		case 2:
			activity.amplitude = AudioRecorder.getInstence().getAmplitude();
			activity.updateLevelBar();
			// Keeps rescheduling until the pending message is removed from the handler.
			activity.timerHandler.sendEmptyMessageDelayed(2, 200);
			break;
		}
	}
}
