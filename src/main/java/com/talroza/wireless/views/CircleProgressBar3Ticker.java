/*
 * Self-rescheduling tick that adds 2 to angleStep and redraws, reposting itself on the shared
 * uiHandler every 12 ms. Once currentProgress reaches 100, it clamps the value to 100, draws one
 * last step, removes pending posts of itself and notifies loadingCallBack if one is set.
 */
package com.talroza.wireless.views;

class CircleProgressBar3Ticker implements Runnable{
    final CircleProgressBar3 bar;
    CircleProgressBar3Ticker(CircleProgressBar3 bar) {
        this.bar = bar;
    }

    private void advanceProgress() {
        bar.angleStep = bar.angleStep + 2;
        bar.invalidate();
    }

    @Override
    public void run() {
        if (bar.currentProgress >= 100f) {
            bar.currentProgress = 100;
            advanceProgress();
            CircleProgressBar3.uiHandler.removeCallbacks(this);
            if (bar.loadingCallBack != null) bar.loadingCallBack.loadingComplete(bar);
        } else {
            advanceProgress();
            CircleProgressBar3.uiHandler.postDelayed(this, 12);
        }
    }
}
