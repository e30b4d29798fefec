/*
 * Replaces a range of text with a drawn blank: getSize gives the layout its width, measured from
 * mText, and draw writes mText and an underline with the line's paint. checked picks the highlight
 * colour over textColor, and id tells the blanks apart.
 */
package com.talroza.wireless.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * A blank in a fill-the-blank text: drawn as an underlined gap holding the words typed into it
 * (mText), highlighted while it is the one being edited.
 */
public class ReplaceSpan extends ReplacementSpan {

    /** Told which blank of the text was tapped. */
    public interface OnClickListener {
        void OnClick(TextView textView, int position, ReplaceSpan span);
    }

    private static final int MIN_WIDTH = 160;

    public String mText = "";
    public Object mObject;
    final int id;
    boolean checked;
    int textColor = Color.parseColor("#333333");

    public ReplaceSpan(int id) {
        this.id = id;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // At least 160 px, otherwise the text width plus 10 px on each side: 100 px of text gives
        // 160, 200 px gives 220. fm is left unchanged, so the line keeps the surrounding text's
        // height.
        return Math.max(MIN_WIDTH, (int) paint.measureText(mText) + 20);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int width = getSize(paint, text, start, end, null);
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(checked ? Color.parseColor("#FB4846") : textColor);
        canvas.drawText(mText, x + 10, y, paint);
        // Underline sits 2 px above the line's bottom and spans the full width from getSize.
        canvas.drawLine(x, bottom - 2, x + width, bottom - 2, paint);
        paint.setColor(color);
    }
}
