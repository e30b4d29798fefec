/*
 * Keeps the checked state plus the drawing fields currentColor and strokeFraction, which onDraw
 * turns into a filled circle and a white tick. setChecked without animation sets those fields to
 * their end values at once. With animation it starts ValueAnimators whose update listeners are
 * separate classes, clears enabled and posts a SmoothCheckBoxEnableRunnable for when the animators
 * finish. Clicks go to SmoothCheckBoxClickListener.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box that animates between its states: on check the circle turns from the
 * unchecked to the checked colour and the tick is stroked in; on uncheck the tick is taken back
 * and the circle fades from white to the unchecked colour. setChecked(checked, animate).
 */
public class SmoothCheckBox extends View implements Checkable {

    static final int CHECK_MARK_COLOR = Color.WHITE;
    private static final int DURATION = 300;

    int checkedColor = Color.parseColor("#FB4846");
    int uncheckedColor = Color.parseColor("#DFDFDF");
    int currentColor = uncheckedColor;
    float animatedFraction;
    /**
     * How much of the tick is drawn, from 0 to 1; setting the state without animation puts it at 0
     * or 1.
     */
    float strokeFraction;
    float fraction;
    /**
     * Cleared for an animated change; setChecked without animation sets it back to true.
     */
    boolean enabled = true;
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new SmoothCheckBoxClickListener(this));
    }

    /** Mixes two colours: weight 1 gives color1, weight 0 gives color2. */
    static int blendColors(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        // Works per channel: ratio 0.5 with reds 200 and 100 gives 150. Results are truncated, not
        // rounded.
        float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverse;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverse;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverse;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverse;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // The flag changes at once; only the drawing fields follow over time.
        this.checked = checked;
        if (animate) {
            enabled = false;
            // Reset before either animation starts, so it begins from zero.
            fraction = 0;
            if (checked) {
                startCheckedAnimation();
            } else {
                startUncheckedAnimation();
            }
        } else {
            strokeFraction = checked ? 1f : 0f;
            animatedFraction = checked ? 1f : 0f;
            currentColor = checked ? checkedColor : uncheckedColor;
            enabled = true;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        // Flips only the flag: there is no redraw, and currentColor and strokeFraction keep their
        // values.
        checked = !checked;
    }

    void startCheckedAnimation() {
        // The colour listener weighs the checked colour by 1 - fraction, so 1 to 0 ends checked.
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(1f, 0f);
        // 300 / 3 * 2 in integer arithmetic is 200 ms, so the colour settles before the tick
        // finishes.
        colorAnimator.setDuration(DURATION / 3 * 2);
        colorAnimator.addUpdateListener(new SmoothCheckBoxColorAnimListener(this));
        colorAnimator.start();
        ValueAnimator strokeAnimator = ValueAnimator.ofFloat(0f, 1f);
        strokeAnimator.setDuration(DURATION);
        strokeAnimator.addUpdateListener(new SmoothCheckBoxStrokeAnimListener(this));
        strokeAnimator.start();
        // Posted after the full 300 ms, the length of the longer of the two animators.
        postDelayed(new SmoothCheckBoxEnableRunnable(this), DURATION);
    }

    void startUncheckedAnimation() {
        // Both animators run 300 ms; the stroke animator counts down from 1, which takes the tick
        // back.
        ValueAnimator fillAnimator = ValueAnimator.ofFloat(0f, 1f);
        fillAnimator.setDuration(DURATION);
        fillAnimator.addUpdateListener(new SmoothCheckBoxFillAnimListener(this));
        fillAnimator.start();
        ValueAnimator strokeAnimator = ValueAnimator.ofFloat(1f, 0f);
        strokeAnimator.setDuration(DURATION);
        strokeAnimator.addUpdateListener(new SmoothCheckBoxStrokeAnimTwoListener(this));
        strokeAnimator.start();
        postDelayed(new SmoothCheckBoxEnableRunnable(this), DURATION);
        post(new SmoothCheckBoxInvalidator(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the smaller side, so the circle fits inside a view that is not square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentColor);
        canvas.drawCircle(cx, cy, r, paint);
        if (strokeFraction > 0) {
            paint.setStyle(Paint.Style.STROKE);
            // Stroke width is a fifth of the radius: r of 30 gives 6 px.
            paint.setStrokeWidth(r / 5);
            paint.setColor(CHECK_MARK_COLOR);
            Path tick = new Path();
            tick.moveTo(cx - r / 2, cy);
            // First leg grows down and to the right; at strokeFraction 1 it ends at (cx - r/6, cy
            // + r/3).
            tick.lineTo(cx - r / 2 + r / 3 * strokeFraction, cy + r / 3 * strokeFraction);
            if (strokeFraction > 0.5f) {
                // Second leg is drawn only past the halfway point and at 1 reaches (cx + r/2, cy -
                // r/3). With r of 30, the finished tick runs from (-15, 0) to (-5, 10) to (15,
                // -10) relative to the centre, with y pointing down.
                tick.lineTo(cx - r / 6 + r * 2 / 3 * (strokeFraction - 0.5f) * 2,
                        cy + r / 3 - r * 2 / 3 * (strokeFraction - 0.5f) * 2);
            }
            canvas.drawPath(tick, paint);
        }
    }
}
