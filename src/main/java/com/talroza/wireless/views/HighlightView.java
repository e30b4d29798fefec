/*
 * Holds a crop rectangle in image coordinates and draws it onto a host view's canvas. setup copies
 * the image-to-screen matrix and stores the rectangle and flags. draw maps the rectangle through
 * the matrix on every call, dims the four bands around it while focused, and outlines it as a
 * rectangle or a circle. setup must run before draw or getCropRect, because both read matrix and
 * cropRect.
 */
package com.talroza.wireless.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame over an image: a rectangle (or circle) in image coordinates, drawn through the
 * image matrix, with the outside dimmed while it has the focus.
 */
public class HighlightView {

    private final View context;
    private Matrix matrix;
    private Rect imageRect;
    /**
     * This is the caller's RectF object itself, so changes to it from either side show in the next
     * draw.
     */
    RectF cropRect;
    private boolean circle;
    private boolean maintainAspectRatio;
    private boolean focused;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    public HighlightView(View context) {
        this.context = context;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setColor(Color.WHITE);
        // Grey at alpha 125 of 255, about half transparent, is used to dim the area outside the
        // frame.
        dimPaint.setARGB(125, 50, 50, 50);
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        // The matrix is copied, so later changes to the caller's matrix do not move the frame
        // until setup runs again.
        this.matrix = new Matrix(m);
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.circle = circle;
        this.maintainAspectRatio = maintainAspectRatio;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public boolean hasFocus() {
        return focused;
    }

    /** The crop rectangle in image pixels. */
    public Rect getCropRect() {
        // The coordinates are truncated toward zero here, whereas computeLayout rounds them.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void draw(Canvas canvas) {
        Rect drawRect = computeLayout();
        if (focused) {
            // Four bands cover the view above, below, left of and right of the frame, leaving the
            // frame itself undimmed. The side bands span only the frame's height, so no area is
            // drawn twice.
            canvas.drawRect(0, 0, context.getWidth(), drawRect.top, dimPaint);
            canvas.drawRect(0, drawRect.bottom, context.getWidth(), context.getHeight(), dimPaint);
            canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, dimPaint);
            canvas.drawRect(drawRect.right, drawRect.top, context.getWidth(), drawRect.bottom, dimPaint);
        }
        if (circle) {
            // The circle's diameter is the frame's width, so a frame that is not square gets a
            // circle sized by its width.
            canvas.drawCircle(drawRect.exactCenterX(), drawRect.exactCenterY(), drawRect.width() / 2f, outlinePaint);
        } else {
            canvas.drawRect(drawRect, outlinePaint);
        }
    }
}
