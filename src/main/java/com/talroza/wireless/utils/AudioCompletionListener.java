/*
 * When the media player finishes a clip, the helper is stopped first and then its completion
 * listener is notified, if one is set.
 */
package com.talroza.wireless.utils;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    
    final AudioPlayHelperWithoutView helper;
    
    AudioCompletionListener(AudioPlayHelperWithoutView helper) {
        this.helper = helper;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        helper.stop();
        if (helper.completedListener != null) {
            helper.completedListener.onAudioComplete();
        }
    }
    
}
