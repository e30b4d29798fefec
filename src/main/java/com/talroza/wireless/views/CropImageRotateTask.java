/*
 * Blocks the calling thread until CropImageRotateRunnable, posted to cropImage.handler, has
 * rotated the image and counted down the latch. It must not run on the handler's own thread, since
 * the posted work could then never run. An interrupt becomes a RuntimeException.
 */
package com.talroza.wireless.views;

import java.util.concurrent.CountDownLatch;

class CropImageRotateTask implements Runnable {

    final CropImage cropImage;

    final float degrees;

    CropImageRotateTask(CropImage cropImage, float degrees) {
        this.cropImage = cropImage;
        this.degrees = degrees;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        cropImage.handler.post(new CropImageRotateRunnable(this, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
