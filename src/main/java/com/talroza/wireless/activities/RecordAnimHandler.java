/*
 * Animates three ring images on the record screen. Messages 0, 1 and 2 each make one ring visible
 * and start a repeating alpha animation, but only while the static recordState is 1; message 3
 * cancels and hides every ring whose animation exists. The animations live in activity fields so
 * that message 3 can reach them.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talroza.wireless.R;

class RecordAnimHandler extends Handler {
	final RecordActivity activity;

	RecordAnimHandler(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Checked when the message is handled, so a message handled after recording has left
			// state 1 shows nothing.
			if (RecordActivity.recordState == 1) {
				activity.ringImage1.setVisibility(View.VISIBLE);
				// All three rings use the same animation resource, each loaded as a new instance.
				activity.ringAnim1 = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.ringImage1.setAnimation(activity.ringAnim1);
				activity.ringAnim1.startNow();
			}
			break;
		case 1:
			if (RecordActivity.recordState == 1) {
				activity.ringImage2.setVisibility(View.VISIBLE);
				activity.ringAnim2 = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.ringImage2.setAnimation(activity.ringAnim2);
				activity.ringAnim2.startNow();
			}
			break;
		case 2:
			if (RecordActivity.recordState == 1) {
				activity.ringImage3.setVisibility(View.VISIBLE);
				activity.ringAnim3 = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.ringImage3.setAnimation(activity.ringAnim3);
				activity.ringAnim3.startNow();
			}
			break;
		case 3:
			// A ring whose animation was never created is skipped, since it has nothing to cancel.
			if (activity.ringAnim1 != null) {
				activity.ringImage1.clearAnimation();
				activity.ringAnim1.cancel();
				activity.ringImage1.setVisibility(View.GONE);
			}
			if (activity.ringAnim2 != null) {
				activity.ringImage2.clearAnimation();
				activity.ringAnim2.cancel();
				activity.ringImage2.setVisibility(View.GONE);
			}
			if (activity.ringAnim3 != null) {
				activity.ringImage3.clearAnimation();
				activity.ringAnim3.cancel();
				activity.ringImage3.setVisibility(View.GONE);
			}
			break;
		}
	}
}
