/*
 * When a video is ready, this sets normal speed, applies video layout 4, seeks to the saved
 * position and shows the controller. The position is read from the key
 * "lastPosition_<sectionId>_<hash of videoUrl>" and defaults to 0. For example, section 12 with a
 * URL hash of 345 reads "lastPosition_12_345". videoUrl must be non-null here.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.PersistentUtil;

import io.vov.vitamio.MediaPlayer;

class CourseDetailPreparedListener implements MediaPlayer.OnPreparedListener {
    final CourseDetailNew activity;

    CourseDetailPreparedListener(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setPlaybackSpeed(1.0f);
        activity.videoView.setVideoLayout(4, 0.0f);
        int lastLocalPosition = PersistentUtil.getGlobalValue("lastPosition_" + activity.sectionId + "_" + activity.videoUrl.hashCode
                (), 0);
        activity.videoView.seekTo(lastLocalPosition);
        activity.mediaController.show();
    }
}
