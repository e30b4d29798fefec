/*
 * Captures a RotateBitmap and a reset flag so that setImageRotateBitmapResetBase is called with
 * them later, when the runnable runs, rather than at construction.
 */
package com.talroza.wireless.views;

class ImageViewTouchBaseResetTask implements Runnable {

    final ImageViewTouchBase base;
    final RotateBitmap       bitmap;
    final boolean resetBase;

    ImageViewTouchBaseResetTask(ImageViewTouchBase imageViewTouchBase, RotateBitmap rotateBitmap, boolean resetSupp) {
        base = imageViewTouchBase;
        bitmap = rotateBitmap;
        resetBase = resetSupp;
    }

    @Override
    public void run() {
        base.setImageRotateBitmapResetBase(bitmap, resetBase);
    }
}
