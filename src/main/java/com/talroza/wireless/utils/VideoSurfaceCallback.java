/*
 * Ties video playback to the surface: each surface change starts playing the player's videoUrl,
 * destruction stops the media player if it exists, and creation does nothing.
 */
package com.talroza.wireless.utils;

import android.view.SurfaceHolder;

/**
 * 视频播放界面回调
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {

    
    final VideoPlayerUtil player;
    
    VideoSurfaceCallback(VideoPlayerUtil player) {
        this.player = player;
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player.player != null) {
            player.player.stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    } 

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        player.startPlayVideo(player.videoUrl);
    }
}
