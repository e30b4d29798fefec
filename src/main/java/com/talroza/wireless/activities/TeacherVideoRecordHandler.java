/*
 * Runs the recording countdown and the volume meter for TeacherVideoDetail by reposting messages
 * to its recordHandler. Message 1 ticks once a second, and message 2 samples the recorder's
 * amplitude every 200 ms.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.AudioRecorder;

class TeacherVideoRecordHandler extends Handler
{

	final TeacherVideoDetail detail;
	
	TeacherVideoRecordHandler(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
			{
				// The count is shown before it is decreased: starting from 3, the text reads 3, 2,
				// 1, 0, and at 0 stopRecord is called instead of scheduling another tick.
				detail.audioDurationText.setText(detail.recordCountdown + "\"");
				if (detail.recordCountdown > 0)
				{
					detail.recordHandler.sendEmptyMessageDelayed(1, 1000);
				}
				else
				{
					detail.stopRecord();
				}
				detail.recordCountdown--;
				break;
			}

			case 2:
			{
				detail.recordVolume = AudioRecorder.getInstence().getAmplitude();
				detail.updateVolumeView();
				detail.recordHandler.sendEmptyMessageDelayed(2, 200);
				break;
			}
		}
	};
}
