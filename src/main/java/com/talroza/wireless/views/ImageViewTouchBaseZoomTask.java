/*
 * Animates a zoom on ImageViewTouchBase by re-posting itself on the view's mHandler: each run
 * derives a scale that grows linearly with elapsed time and zooms about a fixed center until
 * duration has passed.
 */
package com.talroza.wireless.views;

class ImageViewTouchBaseZoomTask implements Runnable {

    final ImageViewTouchBase base;
    final float              duration;
    final long               startTime;
    final float              startScale;
    final float              rate;
    final float              centerX;
    final float              centerY;

    ImageViewTouchBaseZoomTask(ImageViewTouchBase imageViewTouchBase, float aDuration, long aStartTime, float aStartScale, float aRate, float aCenterX, float aCenterY) {
        base = imageViewTouchBase;
        duration = aDuration;
        startTime = aStartTime;
        startScale = aStartScale;
        rate = aRate;
        centerX = aCenterX;
        centerY = aCenterY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at duration so the last step lands exactly on startScale + rate *
        // duration; e.g. start 1.0, rate 0.002 per ms and duration 500 end at 2.0.
        float currentMs = Math.min( duration, now - startTime );
        float target = startScale + ( rate * currentMs );

        base.zoomTo(target, centerX, centerY);

        // Stops re-posting once the capped time reaches duration.
        if (currentMs < duration) {
            base.mHandler.post( this );
        }
    }
}
