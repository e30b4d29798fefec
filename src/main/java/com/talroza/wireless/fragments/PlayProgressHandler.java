/*
 * Polling loop for QuestionCommonFragment's media player. Each message holds playback inside the
 * loop window when one is set, refreshes the seek bar and time text, and re-posts to
 * audioProgressHandler every 300ms.
 */
package com.talroza.wireless.fragments;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

class PlayProgressHandler extends Handler
{
    final QuestionCommonFragment fragment;

    PlayProgressHandler(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 循环设置成功后会立马跳到开始位置
        if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying())
        {
            if (fragment.loopSet)
            {
                // Leaving the window on either side returns playback to loopStartPos; with a
                // window of 2000 to 6000ms, position 6050 seeks to 2000.
                if ((fragment.mediaPlayer.getCurrentPosition() >= fragment.loopEndPos) || (fragment.mediaPlayer.getCurrentPosition() < fragment.loopStartPos))
                {
                    fragment.mediaPlayer.seekTo(fragment.loopStartPos);
                }
            }
        }
        fragment.audioSeekBar.setProgress(fragment.mediaPlayer.getCurrentPosition());
        fragment.audioTimeText.setText(StringUtils.simpleTime(fragment.mediaPlayer.getCurrentPosition()));

        // Every message schedules the next one, so the polling continues until something else
        // removes the pending messages.
        fragment.audioProgressHandler.sendEmptyMessageDelayed(0, 300);
    }
}
