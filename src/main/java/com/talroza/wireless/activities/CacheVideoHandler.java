/*
 * Handles messages posted to the cache video screen: a message with what 0 hides both its gesture
 * overlay and its overlay text, and any other code does nothing.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CacheVideoHandler extends Handler
{

	final CacheVideoActivity activity;
	
	CacheVideoHandler(CacheVideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
			{
				activity.gestureOverlay.setVisibility(View.GONE);
				activity.overlayText.setVisibility(View.GONE);
				break;
			}
		}
	};
}
