/*
 * Pauses TeacherVideoDetail's player, sets its playState to 3 and shows the play icon again
 * whenever this Runnable is run.
 */
package com.talroza.wireless.activities;

import android.view.View;

class TeacherVideoPauseRunnable implements Runnable
{

	final TeacherVideoDetail detail;
	
	TeacherVideoPauseRunnable(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void run()
	{
		detail.videoPlayer.pause();
		detail.playState = 3;
		detail.playIcon.setVisibility(View.VISIBLE);
	}
}
