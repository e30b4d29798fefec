/*
 * Polling loop for QuestionCommonFragment2's media player. Each message keeps playback inside the
 * optional range, updates the progress bar and time label from the current position, and posts
 * itself again 300ms later through the fragment's uiHandler.
 */
package com.talroza.wireless.fragments;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

class PlayProgressFragment2Handler extends Handler
{
    final QuestionCommonFragment2 fragment;

    PlayProgressFragment2Handler(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 循环设置成功后会立马跳到开始位置
        if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying())
        {
            if (fragment.hasRange)
            {
                // A position at or past rangeEnd, or before rangeStart, jumps back to rangeStart;
                // with a range of 5000 to 9000ms, position 9100 seeks to 5000.
                if ((fragment.mediaPlayer.getCurrentPosition() >= fragment.rangeEnd)
                        || (fragment.mediaPlayer.getCurrentPosition() < fragment.rangeStart))
                {
                    fragment.mediaPlayer.seekTo(fragment.rangeStart);
                }
            }
        }
        // The progress bar is fed milliseconds, matching the units getCurrentPosition returns.
        fragment.progressBar.setProgress(fragment.mediaPlayer.getCurrentPosition());
        fragment.timeText.setText(StringUtils.simpleTime(fragment.mediaPlayer.getCurrentPosition()));

        // The loop sustains itself by re-posting on every message; nothing in this method stops
        // it.
        fragment.uiHandler.sendEmptyMessageDelayed(0, 300);
    }
}
