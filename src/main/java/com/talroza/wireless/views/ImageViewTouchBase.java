/*
 * An ImageView drawn through a matrix in two parts. The base matrix fits the bitmap into the view
 * and is recomputed for each new bitmap; the supplementary matrix holds zoom and pan. The matrix
 * applied is base followed by supp. zoomTo scales supp about a point, capped at maxZoom, and then
 * recentres; the timed zoomTo posts a task with the start scale and rate. A bitmap set before the
 * view has a width is retried from a posted task, because the fit needs the view's size.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fits its bitmap into the view (base matrix) and keeps a zoom on top of it
 * (supp matrix); the image can be zoomed about a point and centred in the view.
 */
public class ImageViewTouchBase extends ImageView {

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * This is a scratch buffer for reading matrix values, so getScale does not allocate.
     */
    private final float[] matrixValues = new float[9];
    protected final RotateBitmap mBitmapDisplayed = new RotateBitmap(null);
    final Handler mHandler = new Handler();
    /**
     * This is the highest supp scale relative to the fitted size; 3 means three times the fitted
     * image.
     */
    private float maxZoom = 3f;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        // Before the first layout the width is 0 and no fit can be computed, so the call is posted
        // to the handler to run again later.
        if (getWidth() <= 0) {
            mHandler.post(new ImageViewTouchBaseResetTask(this, bitmap, resetSupp));
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
            super.setImageBitmap(bitmap.getBitmap());
        } else {
            mBaseMatrix.reset();
            super.setImageBitmap(null);
        }
        mBitmapDisplayed.setBitmap(bitmap.getBitmap());
        // Keeping supp preserves zoom and pan across bitmap changes; resetting it shows the fitted
        // image.
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    private void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        // The fit scale is the smaller of the width and height ratios, each capped at 2, so a
        // small bitmap is enlarged at most twofold. Example: view 1080x1920 and bitmap 2000x1000
        // give min(0.54, 1.92) = 0.54.
        float scale = Math.min(Math.min(viewWidth / w, 2f), Math.min(viewHeight / h, 2f));
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);
        // This centres the scaled bitmap. Example: view width 1080 and bitmap width 400 at scale 2
        // give (1080 - 800) / 2 = 140 on each side.
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    protected Matrix getImageViewMatrix() {
        // The returned matrix is the shared displayMatrix field, which is overwritten on every
        // call.
        displayMatrix.set(mBaseMatrix);
        displayMatrix.postConcat(mSuppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        mSuppMatrix.getValues(matrixValues);
        // Only supp's scale is read, so 1 means the fitted size whatever the base scale is.
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Moves the image so it is centred where smaller than the view and fills it elsewhere. */
    public void center(boolean horizontal, boolean vertical) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(),
                mBitmapDisplayed.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                // An image smaller than the view is centred; a larger one is moved back to close a
                // gap at the top or bottom edge. Example: view height 1000 and image height 1200
                // with top 50 give deltaY -50.
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The shift goes into supp, so it stays part of the zoom and pan.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        // The requested scale becomes a factor relative to the current scale. Example: current 1.5
        // and requested 3 give a factor of 2.
        float deltaScale = scale / getScale();
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Recentring closes any edge gap that zooming about the point may have opened.
        center(true, true);
    }

    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        // The rate is linear per millisecond. Example: going from 1 to 2 over 300 ms gives about
        // 0.0033 per ms. The task also gets the start time and start scale to compute each step.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        mHandler.post(new ImageViewTouchBaseZoomTask(this, durationMs, System.currentTimeMillis(),
                getScale(), incrementPerMs, centerX, centerY));
    }
}
