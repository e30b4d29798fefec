/*
 * Drives an ImageView through its image matrix, built as a base matrix that centres and fits the
 * drawable, followed by a zoom matrix holding the user's scale and pan in view pixels. Touches go
 * to a scale detector for pinches and a gesture detector for taps, double taps and drags. Each of
 * these changes only zoomMatrix, then calls apply, which pulls the image back into place and
 * pushes base-then-zoom to the view. The scale is read from zoomMatrix alone, so 1 always means
 * "fitted".
 */
package com.talroza.wireless.views.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooms and pans the image of an ImageView: fitted to the view at scale 1, pinch or double tap
 * up to MAX_SCALE, dragged while zoomed (the pager behind takes the drag once an edge is reached).
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener tapListener;

    PhotoViewAttacher(ImageView view) {
        imageView = view;
        // The ImageView ignores setImageMatrix unless its scale type is MATRIX.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between two levels: at 1.5 it goes to 2; at 2 or 2.5 it goes back to 1.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                // postScale multiplies the current scale, so a factor of target over current lands
                // exactly on target. For example, going from 2.5 to 1 scales by 0.4 around the tap
                // point.
                zoomMatrix.postScale(target / getScale(), target / getScale(), e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                RectF before = displayRect();
                // The scroll distances are the old position minus the new one, so they are negated
                // to make the image follow the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                // Once the image cannot move further this way, the pager may take the drag.
                boolean moved = before != null && Math.abs(displayRect().left - before.left) >= 1;
                // Only horizontal movement counts. If apply clamped the image so its left edge
                // moved less than a pixel, the parent may intercept and page.
                imageView.getParent().requestDisallowInterceptTouchEvent(moved);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Keeps the result within 1 to MAX_SCALE. For example, 2.8 times 1.2 gives 3.36,
                // which is clamped to 3, so the post-scale factor is 3/2.8.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                zoomMatrix.postScale(target / getScale(), target / getScale(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    /** Fits the image to the view again and drops the zoom. */
    void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth(), height = imageView.getHeight();
        baseMatrix.reset();
        zoomMatrix.reset();
        // When the view is not laid out yet, or the drawable has no intrinsic size, the base
        // matrix stays identity.
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At each new gesture, the parent is kept from intercepting only while zoomed in; the
            // 1.01 margin absorbs float drift around the fitted scale. When fitted, the pager can
            // swipe.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // Both detectors see every event, and returning true consumes the whole gesture for this
        // view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The drawable's bounds are mapped through base then zoom to get where the image lies in
        // view pixels. drawMatrix is only scratch space here, since apply overwrites it.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the image centred where it is smaller than the view and edge to edge where larger. */
    private void apply() {
        RectF rect = displayRect();
        if (rect != null) {
            int width = imageView.getWidth(), height = imageView.getHeight();
            // Example: view width 1000 and image width 600 at left 100 gives dx = 200 - 100 = 100,
            // which centres it. A wider image with left 50 gets dx = -50, so its left edge meets
            // the view edge.
            float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < width ? width - rect.right : 0;
            float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < height ? height - rect.bottom : 0;
            // The correction goes into zoomMatrix, so it persists into the next gesture's starting
            // state.
            zoomMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
