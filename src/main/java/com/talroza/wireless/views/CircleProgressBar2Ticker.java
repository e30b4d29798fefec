/*
 * Self-rescheduling tick that adds 2 to angleStep and redraws, reposting itself on the shared
 * uiHandler every 12 ms. Once currentProgress reaches 100, it clamps the value to 100, draws one
 * last step, removes pending posts of itself and notifies mLoadingCallBack if one is set.
 */
package com.talroza.wireless.views;

class CircleProgressBar2Ticker implements Runnable{
    final CircleProgressBar2 bar;
    CircleProgressBar2Ticker(CircleProgressBar2 bar) {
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
            CircleProgressBar2.uiHandler.removeCallbacks(this);
            if (bar.mLoadingCallBack != null) bar.mLoadingCallBack.loadingComplete(bar);
        } else {
            advanceProgress();
            CircleProgressBar2.uiHandler.postDelayed(this, 12);
        }
    }
}
