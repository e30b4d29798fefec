/*
 * Runs a once-per-second countdown for QuestionCommonFragment using message code 321, re-posting
 * to the fragment's countdownHandler while countdownSeconds is above zero. When time is up it
 * shows 00:00 and takes a snapshot of either the reading picture or the reading text. It blurs
 * that snapshot into a clickable cover over that area. It then auto-plays the question audio when
 * one is set. The fragment owns every view and counter touched here.
 */
package com.talroza.wireless.fragments;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.views.blur.StackBlur;

class CountdownHandler extends Handler
{
    final QuestionCommonFragment fragment;

    CountdownHandler(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Only code 321 is handled; anything else falls through untouched.
        if (msg.what == 321)
        {
            if (fragment.countdownSeconds > 0)
            {
                // Display comes before the decrement, so starting from 2 the ticks read 2 and 1,
                // and the third tick, at 0, goes to the else branch.
                fragment.countdownText.setText("倒计时：" + StringUtils.postionToTime(fragment.countdownSeconds));
                fragment.countdownSeconds--;
                // Next tick in one second. The else branch does not re-post, which is what stops
                // the countdown.
                fragment.countdownHandler.sendEmptyMessageDelayed(321, 1000);
            }
            else
            {
                fragment.countdownText.setText("倒计时： 00:00");

                // A reading picture URL means the picture gets the cover; otherwise the reading
                // text view is covered.
                if (!StringUtils.isEmpty(fragment.readingPicUrl))
                {
                    // The lock drawable goes on first, so it stays visible if the snapshot below
                    // is null and the method exits early.
                    fragment.imagePlayButton.setImageResource(R.drawable.post_suo);
                    fragment.bigImageView.setDrawingCacheEnabled(true);
                    fragment.bigImageView.buildDrawingCache();
                    // The drawing cache returns a bitmap of the view's current content, or null.
                    Bitmap bd = fragment.bigImageView.getDrawingCache();
                    if (bd == null)
                    {
                        // An early return here also means the audio autoplay below does not
                        // happen.
                        return;
                    }
                    Bitmap coverBitmap = StackBlur.blurRenderScript(fragment.getActivity(),
                            bd, 15, false);
                    fragment.imagePlayButton.setImageBitmap(coverBitmap);
                    // The cover becomes clickable only once the countdown has expired.
                    fragment.imagePlayButton.setClickable(true);
                }
                else
                {
                    fragment.blurImageView.setImageResource(R.drawable.post_suo);
                    fragment.readingMaterialView.setDrawingCacheEnabled(true);
                    fragment.readingMaterialView.buildDrawingCache();
                    Bitmap bd = fragment.readingMaterialView.getDrawingCache();
                    if (bd == null)
                    {
                        return;
                    }
                    Bitmap coverBitmap = StackBlur.blurRenderScript(fragment.getActivity(), bd, 15, false);
                    fragment.blurImageView.setImageBitmap(coverBitmap);
                    fragment.blurImageView.setClickable(true);
                }

                // 音频自动播放
                if (!StringUtils.isEmpty(fragment.questionInfo.getAudio()))
                {
                    // The playing icon is shown before the audio URL, progress view, button and
                    // fragment are handed to the shared player helper.
                    fragment.audioButton.setImageResource(R.drawable.audio_playing_top);
                    AudioPlayHelperWithoutView.getInstence().play(fragment.questionInfo.getAudio(),
                            fragment.audioProgress, fragment.audioButton, fragment);
                }
            }
        }
    }
}
