/*
 * Refreshes the elapsed time text and seek bar of TeacherVideoDetail about every 200 ms; each
 * message 0 reposts itself before reading the player's current time.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

class TeacherVideoProgressHandler extends Handler
{

	final TeacherVideoDetail detail;
	
	TeacherVideoProgressHandler(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
			{
				detail.progressHandler.sendEmptyMessageDelayed(0, 200);
				detail.currentTimeText.setText(StringUtils.simpleTime(detail.videoPlayer
						.getCurrentTime()));
				// The percent played uses integer math: at 30 of 120 units the bar gets 30 * 100 /
				// 120 = 25.
				detail.progressSeekBar.setProgress(detail.videoPlayer.getCurrentTime() * 100 / detail.videoPlayer.getVideoLength());
				break;
			}
		}
	};
}
