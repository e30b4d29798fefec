/*
 * Holds the bitmap being cropped, the view showing it and a Handler kept for the helper classes.
 * crop and rotate do their work on new threads through CropImageSyncRunnable and
 * CropImageRotateTask. Face detection ends in CropImageFaceResultRunnable, which sets mCrop to the
 * first frame. getCroppedBitmap reads mCrop and returns the whole bitmap while it is null.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Crops a bitmap shown in a CropView: crop() shows it and finds faces off the main thread to
 * place the crop frame (else a centred one), rotate() turns it, getCroppedBitmap() cuts out the
 * frame.
 */
public class CropImage {

    /** The image view showing the bitmap under its crop frames. */
    public static class CropView extends ImageViewTouchBase {

        /**
         * The frames are drawn in list order over the image; resetView empties the list.
         */
        final ArrayList<HighlightView> mHighlightViews = new ArrayList<HighlightView>();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void add(HighlightView hv) {
            mHighlightViews.add(hv);
            invalidate();
        }

        public void resetView(Bitmap bitmap) {
            setImageBitmapResetBase(bitmap, true);
            // Dropping all frames means a new picture never keeps the old crop frames.
            mHighlightViews.clear();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (HighlightView hv : mHighlightViews) {
                hv.draw(canvas);
            }
        }
    }

    Bitmap bitmap;
    final CropView imageView;
    final Handler handler;
    HighlightView mCrop;
    final CropImageFaceDetector faceDetector = new CropImageFaceDetector(this);

    public CropImage(CropView imageView, Handler handler) {
        this.imageView = imageView;
        this.handler = handler;
    }

    public void crop(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap is shown at once; its frames are placed later by the background thread.
        imageView.setImageBitmapResetBase(bitmap, true);
        new Thread(new CropImageSyncRunnable(this)).start();
    }

    public void rotate(final float degrees) {
        // The rotation clears the crop frame, so a new one is placed on the rotated picture.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new CropImageRotateTask(CropImage.this, degrees).run();
                // Both steps run in order on one thread, so frames are only looked for on the
                // rotated bitmap.
                new CropImageSyncRunnable(CropImage.this).run();
            }
        }).start();
    }

    public Bitmap getCroppedBitmap() {
        if (mCrop == null) {
            return bitmap;
        }
        Rect r = mCrop.getCropRect();
        // Cuts the rectangle reported by the focused frame out of the stored bitmap.
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
