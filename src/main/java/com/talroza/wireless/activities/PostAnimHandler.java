/*
 * Animates the three voice-level icons on the post detail screen while recording. Messages 0, 1
 * and 2 each show one icon and start a repeating alpha animation on it, but only while the static
 * recordState is 1; message 3 cancels and hides all three. The animation objects are written into
 * activity fields so that message 3 can reach them later.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talroza.wireless.R;

class PostAnimHandler extends Handler {
	final PostDetailActivity activity;

	PostAnimHandler(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Checked when the message is handled, so if recording has left state 1 by then the
			// icon stays hidden.
			if (PostDetailActivity.recordState == 1) {
				activity.voiceLevelIcon2.setVisibility(View.VISIBLE);
				// Despite the field names, all three icons load the same alpha-in animation
				// resource, each as a new instance.
				activity.fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.voiceLevelIcon2.setAnimation(activity.fadeInAnimation);
				activity.fadeInAnimation.startNow();
			}
			break;
		case 1:
			if (PostDetailActivity.recordState == 1) {
				activity.voiceLevelIcon3.setVisibility(View.VISIBLE);
				activity.fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.voiceLevelIcon3.setAnimation(activity.fadeOutAnimation);
				activity.fadeOutAnimation.startNow();
			}
			break;
		case 2:
			if (PostDetailActivity.recordState == 1) {
				activity.voiceLevelIcon4.setVisibility(View.VISIBLE);
				activity.scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.repeat_anim_alpha_in);
				activity.voiceLevelIcon4.setAnimation(activity.scaleAnimation);
				activity.scaleAnimation.startNow();
			}
			break;
		case 3:
			// An icon is cleared only if its animation was ever created; an icon whose message
			// never ran is left unchanged.
			if (activity.fadeInAnimation != null) {
				activity.voiceLevelIcon2.clearAnimation();
				activity.fadeInAnimation.cancel();
				activity.voiceLevelIcon2.setVisibility(View.GONE);
			}
			if (activity.fadeOutAnimation != null) {
				activity.voiceLevelIcon3.clearAnimation();
				activity.fadeOutAnimation.cancel();
				activity.voiceLevelIcon3.setVisibility(View.GONE);
			}
			if (activity.scaleAnimation != null) {
				activity.voiceLevelIcon4.clearAnimation();
				activity.scaleAnimation.cancel();
				activity.voiceLevelIcon4.setVisibility(View.GONE);
			}
			break;
		}
	}
}
