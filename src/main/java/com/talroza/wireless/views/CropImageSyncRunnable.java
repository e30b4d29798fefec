/*
 * Posts a CropImageUpdateRunnable with the current bitmap to cropImage.handler and waits on a
 * latch until it has run. Only then does it run face detection synchronously on this same thread.
 */
package com.talroza.wireless.views;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropImageSyncRunnable implements Runnable {

    final CropImage cropImage;

    CropImageSyncRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        Bitmap bitmap = cropImage.bitmap;
        cropImage.handler.post(new CropImageUpdateRunnable(this, bitmap, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Face detection starts only after the view has been updated and possibly recentered, so
        // run() reads the final image matrix.
        cropImage.faceDetector.run();
    }
}
