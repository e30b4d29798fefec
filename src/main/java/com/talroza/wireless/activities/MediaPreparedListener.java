/*
 * When the video is prepared, sets playback speed to 1.0 and video layout 1. If a section is set,
 * it then seeks to the position stored under a key built from the section id and its video's hash
 * code, or to 0 when nothing is stored.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.PersistentUtil;

import io.vov.vitamio.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerActivity activity;

    MediaPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setPlaybackSpeed(1.0f);
        activity.videoView.setVideoLayout(1, 0);
        if (activity.section != null) {
            int playedTime = PersistentUtil.getGlobalValue("lastPosition_" + activity.section
                    .getId() + "_" + activity.section.getVideo().hashCode(), 0);
            activity.videoView.seekTo(playedTime);
        }
    }
}
