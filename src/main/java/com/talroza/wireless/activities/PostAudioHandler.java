/*
 * Runs two loops on the post detail screen's recordHandler while a voice reply is recorded:
 * message 1 counts the recording seconds down, message 2 samples the recorder amplitude every 200
 * ms to redraw the wave.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.AudioRecorder;

class PostAudioHandler extends Handler {
	final PostDetailActivity activity;

	PostAudioHandler(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Shown before decrementing, so from 3 the label reads 3, 2, 1, 0 and recording stops
			// on the 0 tick.
			activity.recordTimeText.setText(activity.recordCountdown + "\"");
			if (activity.recordCountdown > 0) {
				activity.recordHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				activity.stopVoiceRecord();
			}
			activity.recordCountdown--;
			break;
		case 2:
			activity.recordAmplitude = AudioRecorder.getInstence().getAmplitude();
			activity.updateRecordWaveHeight();
			// Reschedules unconditionally; the loop ends only when the pending message is removed
			// from the handler.
			activity.recordHandler.sendEmptyMessageDelayed(2, 200);
			break;
		}
	}
}
