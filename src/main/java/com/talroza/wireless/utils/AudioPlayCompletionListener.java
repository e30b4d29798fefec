/*
 * Forwards a MediaPlayer's end-of-playback event to the owning AudioPlayHelper, which is told to
 * stop.
 */
package com.talroza.wireless.utils;

import android.media.MediaPlayer;

/**
 * 播放完成监听器
 */
class AudioPlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayHelper helper;
	
	AudioPlayCompletionListener(AudioPlayHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		helper.stop();
	}

}
