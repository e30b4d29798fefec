/*
 * Each label is centred on CharterLine.x for its index with the same inset, so labels line up with
 * the points when this view is as wide as the line. Every label shares one baseline, centred
 * vertically. setValues and setStickyEdges both request a redraw.
 */
package com.talroza.wireless.views.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Labels under a CharterLine, each centred below its point; with sticky edges the first and the
 * last label keep inside the view instead of hanging over its edges.
 */
public class CharterXLabels extends View {

    private String[] values = new String[0];
    private boolean stickyEdges;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterXLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStickyEdges(boolean stickyEdges) {
        this.stickyEdges = stickyEdges;
        invalidate();
    }

    public void setValues(String[] values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = CharterLine.inset(getContext());
        // ascent is negative, so (height - ascent - descent) / 2 puts the middle of the glyphs at
        // half the view's height.
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < values.length; i++) {
            float x = CharterLine.x(i, values.length, getWidth(), inset) - paint.measureText(values[i]) / 2;
            if (stickyEdges) {
                // Clamps the left edge to 0..width - textWidth. For a label wider than the view
                // the 0 bound wins, so the label starts at the left edge.
                x = Math.max(0, Math.min(getWidth() - paint.measureText(values[i]), x));
            }
            canvas.drawText(values[i], x, baseline, paint);
        }
    }
}
