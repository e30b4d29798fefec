/*
 * Uses the same min, max and y helpers as CharterLine, so each label sits at the height of its
 * value when both views have the same height. The text is right-aligned against the right padding,
 * and the unit is appended as given.
 */
package com.talroza.wireless.views.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scale beside a CharterLine of the same values: the largest value, the middle and the
 * smallest, at their heights on the line, each followed by the unit.
 */
public class CharterYLabels extends View {

    private float[] values = new float[0];
    private boolean wholeNumbers;
    private String unit = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CharterYLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** wholeNumbers: labels rounded to whole numbers. */
    public void setValues(float[] values, boolean wholeNumbers) {
        this.values = values;
        this.wholeNumbers = wholeNumbers;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length == 0) {
            return;
        }
        float inset = CharterLine.inset(getContext());
        float min = CharterLine.min(values), max = CharterLine.max(values);
        // Equal values produce a single label, since y places every value at the bottom anyway.
        // Otherwise there are three labels; for example, values from 2 to 8 give 8, 5 and 2.
        float[] labels = max == min ? new float[] { min } : new float[] { max, (max + min) / 2, min };
        for (float label : labels) {
            // Moving by half of ascent + descent centres the text on the value's height instead of
            // setting its baseline there.
            float y = CharterLine.y(label, min, max, getHeight(), inset) - (paint.ascent() + paint.descent()) / 2;
            // Without rounding, a float prints as, for example, "5.0". With rounding, Math.round
            // turns 4.5 into 5.
            String text = (wholeNumbers ? String.valueOf(Math.round(label)) : String.valueOf(label)) + unit;
            canvas.drawText(text, getWidth() - getPaddingRight(), y, paint);
        }
    }
}
