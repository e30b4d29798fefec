/*
 * inset, x, y, min and max are static helpers shared with the label views, so all three place a
 * value at the same spot for the same size and values. onDraw scales the values between their own
 * min and max, joins the points into one path and draws a dot at each. setValues replaces the
 * array and requests a redraw.
 */
package com.talroza.wireless.views.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line chart of values, evenly spaced across the width, from the smallest value at the bottom to
 * the largest at the top. CharterXLabels and CharterYLabels beside it use the same places.
 */
public class CharterLine extends View {

    private float[] values = new float[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is a quarter of the 8dp inset, so the line is 2dp thick.
        linePaint.setStrokeWidth(inset(context) / 4);
        linePaint.setColor(Color.parseColor("#ff9900"));
        pointPaint.setColor(Color.parseColor("#ff9900"));
    }

    public void setValues(float[] values) {
        this.values = values;
        invalidate();
    }

    /** Room kept at each edge of a chart so points and labels are not cut. */
    static float inset(Context context) {
        return 8 * context.getResources().getDisplayMetrics().density;
    }

    /** x of point i of count across width. */
    static float x(int i, int count, float width, float inset) {
        // Example: 3 points across 200px with an inset of 10 give x = 10, 100 and 190. A single
        // point is centred, which also avoids dividing by count - 1 = 0.
        return count < 2 ? width / 2 : inset + i * (width - 2 * inset) / (count - 1);
    }

    /** y of value between min and max across height. */
    static float y(float value, float min, float max, float height, float inset) {
        // Larger values get smaller y, so the largest value sits at the top inset. Equal min and
        // max would divide by zero, so every point goes to the bottom inset instead. Example: min
        // 0, max 10, height 120, inset 10: a value of 5 gives 10 + 0.5 * 100 = 60.
        return max == min ? height - inset : inset + (max - value) / (max - min) * (height - 2 * inset);
    }

    /**
     * An empty array returns Float.MAX_VALUE, and max returns -Float.MAX_VALUE; this is why onDraw
     * returns before calling them on no values.
     */
    static float min(float[] values) {
        float min = Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
        }
        return min;
    }

    static float max(float[] values) {
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length == 0) {
            return;
        }
        float inset = inset(getContext()), min = min(values), max = max(values);
        Path path = new Path();
        for (int i = 0; i < values.length; i++) {
            float x = x(i, values.length, getWidth(), inset);
            float y = y(values[i], min, max, getHeight(), inset);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // The dot radius is half the inset (4dp). The path is drawn after the loop, so the
            // line lies on top of the dots.
            canvas.drawCircle(x, y, inset / 2, pointPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
