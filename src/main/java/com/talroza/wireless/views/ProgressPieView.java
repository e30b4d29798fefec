/*
 * Draws a filled circle with a sector over it showing progress out of max, plus optional centred
 * text. setProgress and setText redraw at once. animateProgressTo passes a target to
 * ProgressPieViewAnimHandler through message 0. The fields progress, max and animationSpeed are
 * package-visible.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie filled clockwise to progress of max, with a text in its middle; animateProgressTo moves
 * the progress one step per animationSpeed ms.
 */
public class ProgressPieView extends View {

    int progress;
    int max = 100;
    int animationSpeed = 25;
    private String text;
    private final ProgressPieViewAnimHandler animHandler = new ProgressPieViewAnimHandler(this);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#DFDFDF"));
        progressPaint.setColor(Color.parseColor("#FB4846"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Size is 14 scaled pixels, so the text follows the user's font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // The range is 0 to max inclusive: with max 100, 100 passes, while 101 or -1 throws.
        if (progress > max || progress < 0) {
            throw new IllegalArgumentException(
                    String.format("Progress (%d) must be between %d and %d", progress, 0, max));
        }
        this.progress = progress;
        invalidate();
    }

    public void animateProgressTo(int target) {
        // Removing a pending message first lets a new target replace one still in progress.
        animHandler.removeMessages(0);
        animHandler.setTarget(target);
        animHandler.sendEmptyMessage(0);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawOval(bounds, backgroundPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 of 100 gives 90
        // degrees. A view that is not square gets an ellipse.
        canvas.drawArc(bounds, -90, 360f * progress / max, true, progressPaint);
        if (text != null) {
            // ascent is negative, so this moves the baseline down by half the text height to
            // centre the text: ascent -30 and descent 8 put the baseline 11 px below the middle.
            canvas.drawText(text, getWidth() / 2f,
                    getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
