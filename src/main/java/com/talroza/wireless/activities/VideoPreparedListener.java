/*
 * Once the video is ready, sets normal speed, applies layout mode 4, seeks to the position saved
 * under a key built from the section id and the video's hash code, and shows the controller.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.PersistentUtil;

import io.vov.vitamio.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final CacheVideoActivity activity;
	
	VideoPreparedListener(CacheVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
		activity.videoView.setVideoLayout(4, 0);
		// Defaults to 0, so a video with no saved position starts at the beginning.
		int lastPosition = PersistentUtil.getGlobalValue("lastPosition_" + activity.currentSection.getId() + "_"
				+ activity.currentSection.getVideo().hashCode(), 0);
		activity.videoView.seekTo(lastPosition);
		activity.mediaController.show();
	}
}
