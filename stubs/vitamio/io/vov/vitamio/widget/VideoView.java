// Small working replacement for the video player library's video view, on Android's own VideoView:
// it starts playing once prepared, shows the buffering indicator while buffering, and tells the
// app of playback ending, pausing and going on by the broadcasts <package>.course_playing_complete,
// .course_pause and .course_goon_play.
package io.vov.vitamio.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    private android.widget.MediaController controller;
    private View bufferingIndicator;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                final MediaPlayer player = new MediaPlayer(mp);
                mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(android.media.MediaPlayer m, int percent) {
                        if (bufferingListener != null) {
                            bufferingListener.onBufferingUpdate(player, percent);
                        }
                    }
                });
                // Starts on every prepare, even when start was never called, and so also sends
                // course_goon_play; Vitamio's view starts once prepared only if start was asked
                // for.
                start();
                if (preparedListener != null) {
                    preparedListener.onPrepared(player);
                }
            }
        });
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                if (bufferingIndicator != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    bufferingIndicator.setVisibility(View.VISIBLE);
                } else if (bufferingIndicator != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    bufferingIndicator.setVisibility(View.GONE);
                }
                return infoListener != null && infoListener.onInfo(new MediaPlayer(mp), what, extra);
            }
        });
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                broadcast("course_playing_complete");
            }
        });
    }

    private void broadcast(String action) {
        getContext().sendBroadcast(new Intent(getContext().getPackageName() + "." + action));
    }

    /** Plays the path once prepared; the second argument is kept for the callers' form. */
    public void setVideoPath(String path, boolean cached) {
        setVideoPath(path);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    @Override
    public void setMediaController(android.widget.MediaController controller) {
        this.controller = controller;
        super.setMediaController(controller);
        controller.setMediaPlayer(this);
    }

    public void toggleMediaControlsVisiblity() {
        if (controller == null) {
            return;
        }
        if (controller.isShowing()) {
            controller.hide();
        } else {
            controller.show();
        }
    }

    /** Android's player keeps the video's own quality. */
    public void setVideoQuality(int quality) {
    }

    /** Android's view always fits the video into itself, keeping its aspect ratio. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    /** The course the video belongs to; Android's player needs nothing of it. */
    public void setCourseInfo(Object courseInfo) {
    }

    @Override
    public void start() {
        super.start();
        broadcast("course_goon_play");
    }

    @Override
    public void pause() {
        super.pause();
        broadcast("course_pause");
    }
}
