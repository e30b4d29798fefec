/*
 * Keeps a base bitmap and one Path of strokes; touches extend the path, and each draw paints the
 * bitmap stretched to the view with the path over it. saveImage renders the whole view into a
 * bitmap kept in saved, and setImge swaps that bitmap in as the base and starts a new path, so the
 * strokes are baked in once rather than drawn twice. Each touch event also sends message 1 to a
 * TuYaViewHandler.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image (displayImage) that the finger can draw red strokes on; saveImage gives the
 * image with the strokes, clear removes the strokes, setImge makes the drawn image the new base.
 */
public class TuYaView extends View {

    float currentX, currentY;
    float nextX, nextY;
    final TuYaViewHandler handler = new TuYaViewHandler(this);
    private Bitmap image;
    private Path path = new Path();
    private Bitmap saved;
    /**
     * With the stroke style set in the constructor the path is drawn as a 6 px line, not filled as
     * a shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TuYaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void displayImage(String path) {
        // BitmapFactory.decodeFile gives null for a file it cannot read, which leaves the view
        // with no image.
        image = path == null ? null : BitmapFactory.decodeFile(path);
        invalidate();
    }

    public void clear() {
        // Only the strokes go; the image stays.
        path = new Path();
        invalidate();
    }

    /** The image with the strokes drawn on it, or null while there is no image. */
    public Bitmap saveImage() {
        if (image == null) {
            return null;
        }
        // The bitmap has the view's current size, so the saved picture matches the screen with the
        // image stretched just as onDraw draws it.
        saved = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(saved));
        return saved;
    }

    public void setImge() {
        if (saved != null) {
            image = saved;
            // The strokes are now part of the image, so keeping the path would draw them twice.
            path = new Path();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        nextX = event.getX();
        nextY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            path.moveTo(nextX, nextY);
            break;
        case MotionEvent.ACTION_MOVE:
            // Each move adds a curve whose control point is (currentX, currentY) and whose end is
            // halfway from there to the new point, which smooths the line.
            path.quadTo(currentX, currentY, (currentX + nextX) / 2, (currentY + nextY) / 2);
            break;
        default:
            // Up, cancel and any other action end the stroke with a straight line to the finger.
            path.lineTo(nextX, nextY);
            break;
        }
        handler.sendEmptyMessage(1);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        // Drawn after the image so the strokes lie on top.
        canvas.drawPath(path, paint);
    }
}
