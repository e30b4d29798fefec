/*
 * Runs on the handler's thread for CropImageSyncRunnable. A bitmap that is non-null and differs
 * from the current one is installed in the view, the old one is recycled and the new one is
 * stored. The view is recentered when its scale is exactly 1, then the waiting thread is released.
 */
package com.talroza.wireless.views;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropImageUpdateRunnable implements Runnable {

    final CropImageSyncRunnable owner;

    final Bitmap newBitmap;

    final CountDownLatch doneLatch;

    CropImageUpdateRunnable(CropImageSyncRunnable owner, Bitmap newBitmap, CountDownLatch doneLatch) {
        this.owner = owner;
        this.newBitmap = newBitmap;
        this.doneLatch = doneLatch;
    }

    @Override
    public void run() {
        if (newBitmap != owner.cropImage.bitmap && newBitmap != null) {
            owner.cropImage.imageView.setImageBitmapResetBase(newBitmap, true);
            // The old bitmap is recycled only after the view has switched to the new one, so the
            // view is never left showing a recycled bitmap.
            owner.cropImage.bitmap.recycle();
            owner.cropImage.bitmap = newBitmap;
        }
        if (owner.cropImage.imageView.getScale() == 1F) {
            owner.cropImage.imageView.center(true, true);
        }
        doneLatch.countDown();
    }
}
