/*
 * Animates the recording dialog's three wave views by message code. Codes 0, 1 and 2 each show one
 * wave and start on it an animation loaded from the same resource id, but only while
 * RecordDialog.recordState is 1; code 3 stops the animations that exist and hides their views.
 * Other codes are ignored.
 */
package com.talroza.wireless.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 录音动画显示定时器
 */
class RecordAnimationHandler extends Handler {

    final RecordDialog dialog;
    
    RecordAnimationHandler(RecordDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // The static recordState is checked when the message is handled, so a message queued
            // before the state changed shows no wave.
            if (RecordDialog.recordState == 1) {
                dialog.waveTop.setVisibility(View.VISIBLE);
                // Each start loads a fresh animation and stores it in the dialog, where code 3
                // finds it to cancel.
                dialog.pulseAnimation = AnimationUtils.loadAnimation(dialog.getContext(), 2130968616);
                dialog.waveTop.setAnimation(dialog.pulseAnimation);
                dialog.pulseAnimation.startNow();
            }
            break;
        case 1:
            if (RecordDialog.recordState == 1) {
                dialog.waveMiddle.setVisibility(View.VISIBLE);
                dialog.fadeAnimation = AnimationUtils.loadAnimation(dialog.getContext(), 2130968616);
                dialog.waveMiddle.setAnimation(dialog.fadeAnimation);
                dialog.fadeAnimation.startNow();
            }
            break;
        case 2:
            if (RecordDialog.recordState == 1) {
                dialog.waveBottom.setVisibility(View.VISIBLE);
                dialog.scaleAnimation = AnimationUtils.loadAnimation(dialog.getContext(), 2130968616);
                dialog.waveBottom.setAnimation(dialog.scaleAnimation);
                dialog.scaleAnimation.startNow();
            }
            break;
        case 3:
            // The null checks skip waves never started; this handler never resets these fields, so
            // a later code 3 cancels and hides that wave again.
            if (dialog.pulseAnimation != null) {
                dialog.waveTop.clearAnimation();
                dialog.pulseAnimation.cancel();
                dialog.waveTop.setVisibility(View.GONE);
            }
            if (dialog.fadeAnimation != null) {
                dialog.waveMiddle.clearAnimation();
                dialog.fadeAnimation.cancel();
                dialog.waveMiddle.setVisibility(View.GONE);
            }
            if (dialog.scaleAnimation != null) {
                dialog.waveBottom.clearAnimation();
                dialog.scaleAnimation.cancel();
                dialog.waveBottom.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }
}
