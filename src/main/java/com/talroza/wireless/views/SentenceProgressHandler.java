/*
 * Animates progressBar.extraA toward progress one step per message, reposting itself through
 * progressBar.handler every delay ms until extraA reaches progress. Each tick clamps extraA,
 * updates the bar and the percent label, and slides indexText so its right edge sits extra px left
 * of the filled end. The label is hidden while it would not fit, and extraB keeps the label's last
 * translationX as the next animation's start.
 */
package com.talroza.wireless.views;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class SentenceProgressHandler extends Handler {

    final SentenceProgressBar progressBar;

    SentenceProgressHandler(SentenceProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        if (progressBar.extraA < progressBar.progress) {
            int extra = 10;
            // The gap grows from 10 to 20 when the step adds a digit; for example, extraA 95 with
            // step 10 goes from "95" to "105".
            if (String.valueOf(progressBar.extraA).length() < String
                    .valueOf(progressBar.extraA + progressBar.step).length()) {
                extra = 20;
            }
            progressBar.extraA += progressBar.step;
            if (progressBar.extraA > progressBar.progress) {
                progressBar.extraA = progressBar.progress;
            }
            // Percent of max, for example extraA 30 with max 60 shows "50%".
            progressBar.indexText.setText(progressBar.extraA * 100
                    / progressBar.max
                    + "%");
            float textWidth = new Paint(Paint.ANTI_ALIAS_FLAG)
                    .measureText(progressBar.extraA * 100
                            / progressBar.max
                            + "%");
            progressBar.progressBar.setProgress(progressBar.extraA);
            // Filled width in pixels; extraA 30 of max 60 on a 400-px bar gives 200.
            float mLeft = progressBar.extraA * progressBar.progressBar.getWidth()
                    / progressBar.max;
            // The label shows only when the filled part is wider than the text plus the gap.
            if (mLeft > (extra + textWidth)) {
                progressBar.indexText.setVisibility(View.VISIBLE);
            } else {
                progressBar.indexText.setVisibility(View.INVISIBLE);
            }
            // Slides from the previous position stored in extraB to the new one over 20 ms.
            ObjectAnimator.ofFloat(progressBar.indexText, "translationX",
                    progressBar.extraB, mLeft - textWidth - extra)
                    .setDuration(20).start();
            progressBar.extraB = (int) (mLeft - textWidth - extra);
            progressBar.handler.sendEmptyMessageDelayed(0, progressBar.delay);
        } else {
            // Clears any what-0 message still queued, so the animation stops once progress is
            // reached.
            progressBar.handler.removeMessages(0);
        }
    }
}
