/*
 * Does the rotation on cropImage.handler's thread: it builds a copy of the bitmap rotated by
 * task.degrees, makes it the current bitmap and resets the image view on it. If the view then has
 * highlight views, the first becomes mCrop and takes focus.
 */
package com.talroza.wireless.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.concurrent.CountDownLatch;

class CropImageRotateRunnable implements Runnable {

    final CropImageRotateTask task;

    final CountDownLatch latch;

    CropImageRotateRunnable(CropImageRotateTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Let sub-thread wait for the rotate to finish.
        try {
            Matrix m = new Matrix();
            m.setRotate(task.degrees);
            Bitmap bitmap = Bitmap.createBitmap(task.cropImage.bitmap, 0, 0, task.cropImage.bitmap.getWidth(),
                    task.cropImage.bitmap.getHeight(), m, false);
            task.cropImage.bitmap = bitmap;
            task.cropImage.imageView.resetView(bitmap);
            if (task.cropImage.imageView.mHighlightViews.size() > 0) {
                task.cropImage.mCrop = task.cropImage.imageView.mHighlightViews.get(0);
                task.cropImage.mCrop.setFocus(true);
            }
        } catch (Exception e) {
        }
        // This is reached even after a caught exception, so the thread waiting on the latch in
        // CropImageRotateTask is always released rather than blocked for good.
        latch.countDown();
    }
}
