/*
 * Drives the icon animations on TeacherVideoDetail from handler messages. Messages 0, 1 and 2 each
 * show one icon and start a freshly loaded animation on it, but only while the static
 * TeacherVideoDetail.recordState is 1. Message 3 clears, cancels and hides each icon whose
 * animation field is non-null. The animations are stored on the detail screen so that message 3
 * can find them later.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

class TeacherVideoAnimationHandler extends Handler
{

	final TeacherVideoDetail detail;
	
	TeacherVideoAnimationHandler(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// Each start case keeps its own Animation instance in a separate field, and those
			// fields are exactly what case 3 checks before cancelling.
			case 0:
			{
				// recordState is read when the message is handled, not when it was sent, so a
				// delayed start that arrives after the state has changed shows nothing.
				if (TeacherVideoDetail.recordState == 1)
				{
					detail.favoriteIconLeft.setVisibility(View.VISIBLE);
					detail.recordStartAnimation = AnimationUtils.loadAnimation(detail,
							2130968616);
					detail.favoriteIconLeft.setAnimation(detail.recordStartAnimation);
					detail.recordStartAnimation.startNow();
				}
				break;
			}
			case 1:
			{
				if (TeacherVideoDetail.recordState == 1)
				{
					detail.shareIconLeft.setVisibility(View.VISIBLE);
					detail.recordStopAnimation = AnimationUtils.loadAnimation(detail,
							2130968616);
					detail.shareIconLeft.setAnimation(detail.recordStopAnimation);
					detail.recordStopAnimation.startNow();
				}
				break;
			}
			case 2:
			{
				if (TeacherVideoDetail.recordState == 1)
				{
					detail.shareIconRight.setVisibility(View.VISIBLE);
					detail.waveAnimation = AnimationUtils.loadAnimation(detail,
							2130968616);
					detail.shareIconRight.setAnimation(detail.waveAnimation);
					detail.waveAnimation.startNow();
				}
				break;
			}
			// The fields are not reset to null here, so a later message 3 cancels and hides the
			// same instances again.
			case 3:
			{
				if (detail.recordStartAnimation != null)
				{
					detail.favoriteIconLeft.clearAnimation();
					detail.recordStartAnimation.cancel();
					detail.favoriteIconLeft.setVisibility(View.GONE);
				}
				if (detail.recordStopAnimation != null)
				{
					detail.shareIconLeft.clearAnimation();
					detail.recordStopAnimation.cancel();
					detail.shareIconLeft.setVisibility(View.GONE);
				}
				if (detail.waveAnimation != null)
				{
					detail.shareIconRight.clearAnimation();
					detail.waveAnimation.cancel();
					detail.shareIconRight.setVisibility(View.GONE);
				}
				break;
			}
		}
	};
}
