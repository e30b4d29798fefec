/*
 * Moves ProgressPieView's progress one step at a time toward a target, sending message 0 every
 * animationSpeed ms until progress equals target.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.os.Message;

class ProgressPieViewAnimHandler extends Handler {

    final ProgressPieView view;
    private int target;

    ProgressPieViewAnimHandler(ProgressPieView progressPieView) {
        view = progressPieView;
    }

    /**
     * Takes effect at the next message; setting a target does not send one, so a message must be
     * sent to start the steps.
     */
    public void setTarget(int _target) {
        target = _target;
    }

    @Override
    public void handleMessage(Message msg) {

        // Example: progress 40 and target 43 take three messages to reach 41, 42 and 43, and the
        // fourth finds them equal and stops.
        if (view.progress > target) {
            view.setProgress(view.progress - 1);
            sendEmptyMessageDelayed(0, view.animationSpeed);
        } else if (view.progress < target) {
            view.setProgress(view.progress + 1);
            sendEmptyMessageDelayed(0, view.animationSpeed);
        } else {
            // Also drops any message 0 still queued.
            removeMessages(0);
        }
    }
}
