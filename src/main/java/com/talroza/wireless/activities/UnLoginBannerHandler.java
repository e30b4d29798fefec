/*
 * Advances the banner slideshow on UnLoginActivity: any message shows the slide at currentIndex,
 * increments it, and schedules message 1 again five seconds later.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

class UnLoginBannerHandler extends Handler
{

	final UnLoginActivity activity;
	
	UnLoginBannerHandler(UnLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.switchSlide(activity.currentIndex);
		activity.currentIndex++;
		activity.slideHandler.sendEmptyMessageDelayed(1, 5 * 1000);
	}
};
