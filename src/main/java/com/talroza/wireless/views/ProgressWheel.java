/*
 * Draws a quarter-circle arc whose start angle follows progress. spin() sets spinning and sends
 * message 0 to ProgressWheelSpinHandler; stopSpinning() clears the flag, drops pending messages
 * and redraws the arc at its starting position.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc: spin() starts it, stopSpinning() stops it. */
public class ProgressWheel extends View {

    int progress;
    int spinSpeed = 2;
    int delayMillis = 0;
    boolean spinning;
    final ProgressWheelSpinHandler handler = new ProgressWheelSpinHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FB4846"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void spin() {
        spinning = true;
        handler.sendEmptyMessage(0);
    }

    public void stopSpinning() {
        spinning = false;
        // Reset so the next spin starts with the arc at the top.
        progress = 0;
        handler.removeMessages(0);
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 4 px so the 6 px stroke, which extends 3 px on each side of the path, stays
        // inside the view.
        RectF bounds = new RectF(4, 4, getWidth() - 4, getHeight() - 4);
        // Start angle is progress - 90, so progress 0 puts the arc's start at the top.
        canvas.drawArc(bounds, progress - 90, 90, false, paint);
    }
}
