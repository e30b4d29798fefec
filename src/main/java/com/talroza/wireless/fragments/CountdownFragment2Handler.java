/*
 * Runs a once-per-second countdown for QuestionCommonFragment2 using message code 321, which it
 * re-posts to the fragment's timerHandler while timeoutWords is above zero. At zero it shows 00:00
 * and snapshots either the big image or the text content. It blurs the snapshot into a clickable
 * cover over that area. It then starts the question audio, if there is one. All views and counters
 * live on the fragment, and this handler only reads and updates them.
 */
package com.talroza.wireless.fragments;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.views.blur.StackBlur;

class CountdownFragment2Handler extends Handler
{
    final QuestionCommonFragment2 fragment;

    CountdownFragment2Handler(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages with any other code are ignored.
        if (msg.what == 321)
        {
            if (fragment.timeoutWords > 0)
            {
                // The text is set before the decrement, so a start value of 3 shows 3, 2, 1 over
                // three ticks, and the fourth tick, at 0, takes the expiry branch.
                fragment.countdownText.setText("倒计时：" + StringUtils.postionToTime(fragment.timeoutWords));
                fragment.timeoutWords--;
                // Schedules the next tick one second later. The expiry branch posts nothing, so
                // the chain ends there.
                fragment.timerHandler.sendEmptyMessageDelayed(321, 1000);
            }
            else
            {
                fragment.countdownText.setText("倒计时： 00:00");
                // With an image URL the picture is covered; without one, the text content area is
                // covered instead.
                if (!StringUtils.isEmpty(fragment.imageUrl))
                {
                    // The lock drawable is set first, so the cover still shows it if no snapshot
                    // can be taken and the method returns early.
                    fragment.lockImage.setImageResource(R.drawable.post_suo);
                    fragment.bigImage.setDrawingCacheEnabled(true);
                    fragment.bigImage.buildDrawingCache();
                    // The drawing cache holds a bitmap of what the view currently shows, and it
                    // can be null.
                    Bitmap bd = fragment.bigImage.getDrawingCache();
                    if (bd == null)
                    {
                        // Returning here also skips the audio autoplay below.
                        return;
                    }
                    Bitmap coverBitmap = StackBlur.blurRenderScript(fragment.getActivity(),
                            bd, 15, false);
                    fragment.lockImage.setImageBitmap(coverBitmap);
                    // The cover is made clickable only here, after the countdown has run out.
                    fragment.lockImage.setClickable(true);
                }
                else
                {
                    fragment.blurImage.setImageResource(R.drawable.post_suo);
                    fragment.blurContent.setDrawingCacheEnabled(true);
                    fragment.blurContent.buildDrawingCache();
                    Bitmap bd = fragment.blurContent.getDrawingCache();
                    if (bd == null)
                    {
                        return;
                    }
                    Bitmap coverBitmap = StackBlur.blurRenderScript(fragment.getActivity(), bd, 15, false);
                    fragment.blurImage.setImageBitmap(coverBitmap);
                    fragment.blurImage.setClickable(true);
                }

                // 音频自动播放
                if (!StringUtils.isEmpty(fragment.questionInfo.getAudio()))
                {
                    // The button switches to its playing icon before the audio URL, loading view,
                    // button and fragment are passed to the shared player helper.
                    fragment.audioButton.setImageResource(R.drawable.audio_playing_top);
                    AudioPlayHelperWithoutView.getInstence().play(fragment.questionInfo.getAudio(),
                            fragment.audioLoading, fragment.audioButton, fragment);
                }
            }
        }
    }
}
