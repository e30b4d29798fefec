/*
 * A dial-style score view that draws a ring of tick marks, a formatted score and an optional
 * caption around a center computed from the screen width. Constructors that receive attributes
 * read them first; every constructor then builds the paints. As a result the geometry in
 * initPaints rests on screen size, not on measured bounds. onDraw walks 100 tick slots, leaves a
 * gap at the bottom and lights slots by the ratio of currentValue to maxValue, with the slot
 * matching targetScore drawn longer and labelled. setCurrentValues clamps the value and starts a
 * ValueAnimator.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.talroza.ielts.R;

import java.text.DecimalFormat;

/**
 * 仪表盘的ProgressBar
 */
public class DialProgressBar extends View {

    /**
     * All of these are created in initPaints. onDraw resets tickPaint's color and stroke width for
     * every tick.
     */
    private Paint strokePaint, valuePaint, centerTextPaint, tickPaint;

    private Paint targetPaint;

    /**
     * initPaints replaces this with two fifths of the screen width, e.g. 432 px on a 1080 px
     * screen.
     */
    private int diameter = 500;

    private float startAngle = 135f;

    private float sweepAngle = 270;

    private float centerX, centerY;

    private PaintFlagsDrawFilter drawFilter;

    private SweepGradient sweepGradient;

    /**
     * readAttributes replaces these with the styled colors, repeating the last one.
     */
    private int[] gradientColors = { Color.GREEN, Color.YELLOW, Color.RED, Color.RED };

    private Matrix matrix;

    /**
     * Upper clamp for setCurrentValues, and the divisor that maps values and the target onto the
     * 70 tick steps in onDraw.
     */
    private float maxValue = 710f;

    /**
     * Degrees per unit of value, set in setMaxValues. 270 over 710 gives about 0.38.
     */
    private float angleScale;

    private float currentValue = 0;

    private float bgArcWidth = dpToPx(2);

    private float progressWidth = dpToPx(10);

    private float targetScore;

    private String unit;

    private float textSize = dpToPx(40);

    private float hintSize = dpToPx(10);

    private float centerTextSize = dpToPx(13);

    private boolean showCenterText;

    private boolean showValue;

    private boolean showTicks;

    private String centerText;

    private int animationDuration = 1000;

    private float arcPadding = dpToPx(30);

    private float labelHeight = dpToPx(12);

    private final int innerPadding = dpToPx(0);

    private ValueAnimator progressAnimator;

    private String defaultTextColor = "#676767";

    private String primaryColor = "#FC5C64";

    private String secondaryColor = "#FEBDC0";

    private String strokeColor = "#111111";

    private float startValue;

    public DialProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public DialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
        initPaints();
    }

    public DialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaints();
    }

    private int dpToPx(float value) {
        // Rounds half away from zero by adding plus or minus 0.5 before truncating: at density
        // 2.625, 2 dp gives 5.25 + 0.5, truncated to 5. Field initializers can call this because
        // they run after the View constructor has stored the context.
        return (int) ((value) * this.getContext().getResources().getDisplayMetrics().density + (value >= 0 ? 0.5f : -0.5f));
    }

    private void initPaints() {
        // The side length is both arc paddings, the progress width, the diameter and twice the
        // inner padding. The center is half of that, the same total that onMeasure reports as
        // width. With padding 90, width 30 and diameter 432: (180 + 30 + 432) / 2 = 321.
        diameter = getScreenWidth() * 2 / 5;
        centerX = (arcPadding * 2 + progressWidth + +diameter + innerPadding * 2) / 2;
        centerY = (arcPadding * 2 + progressWidth + +diameter + innerPadding * 2) / 2;

        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor(primaryColor));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(bgArcWidth);
        strokePaint.setColor(Color.parseColor(strokeColor));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        valuePaint = new Paint();
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.parseColor(primaryColor));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        targetPaint = new Paint();
        targetPaint.setTextSize(hintSize);
        targetPaint.setColor(Color.parseColor(primaryColor));
        targetPaint.setTextAlign(Paint.Align.CENTER);

        centerTextPaint = new Paint();
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setColor(Color.parseColor(primaryColor));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        // Clearing no flags and setting these two turns on antialiasing and bitmap filtering for
        // every draw on the canvas, including the paints that don't set it themselves.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        matrix = new Matrix();
    }

    /**
     * setCurrentValues reads this as the start of each new animation.
     */
    float animatedValue = 0;

    private void startAnimation(float start, float end, int duration) {
        // Each call replaces progressAnimator with a new animator from start to end. Its updates
        // go to a DialProgressAnimationListener bound to this view.
        progressAnimator = ValueAnimator.ofFloat(start, end);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(animatedValue);
        progressAnimator.addUpdateListener(new DialProgressAnimationListener(this));
        progressAnimator.start();
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // Attributes are read by position within the DialProgressBar styleable, so each index must
        // match that array's declared order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DialProgressBar);

        int defaultColor = ta.getColor(1, Color.GREEN);
        int gradientEndColor = ta.getColor(2, defaultColor);
        int gradientCenterColor = ta.getColor(3, defaultColor);
        gradientColors = new int[] { defaultColor, gradientEndColor, gradientCenterColor,
                gradientCenterColor };

        sweepAngle = ta.getInteger(12, 270);
        bgArcWidth = ta.getDimension(4, dpToPx(2));
        progressWidth = ta.getDimension(5, dpToPx(10));
        showCenterText = ta.getBoolean(6, false);
        showValue = ta.getBoolean(7, false);
        showTicks = ta.getBoolean(9, false);
        unit = ta.getString(11);
        centerText = ta.getString(10);

        currentValue = ta.getFloat(13, 0);
        // maxValue is stored before setCurrentValues runs, so the clamp uses the styled maximum.
        // angleScale changes only in setMaxValues on the next call.
        maxValue = ta.getFloat(14, 710);
        setCurrentValues(currentValue);
        setMaxValues(maxValue);
        // After recycle the TypedArray must not be read again, so every attribute read has to come
        // before this line.
        ta.recycle();

    }

    /**
     * Method to set the center text.
     * 
     * @param text The text to show in the center
     */
    private void setCenterText(String text) {
        centerText = text;
    }

    private void setShowCenterText(boolean showCenterText) {
        this.showCenterText = showCenterText;
    }

    private int getScreenWidth() {
        // Returns the full default display width in pixels, not the view's own width, so the dial
        // size follows the screen whatever its parent.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    private void setShowTicks(boolean showTicks) {
        this.showTicks = showTicks;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.setDrawFilter(drawFilter);

        if (showTicks) {

            // 100 slots of 3.6 degrees make a full turn. The canvas ends the loop in its original
            // rotation, so the text below draws upright. Slot 0 is at the top and slots advance
            // clockwise.
            for (int i = 0; i < 100; i++) {

                // Slots 36 to 64 form the bottom gap and only rotate, leaving 71 drawn ticks.
                if (i > 35 && i < 65) {
                    canvas.rotate(3.6f, centerX, centerY);
                } else {

                    tickPaint.setStrokeWidth(dpToPx(2));

                    // pro maps the value onto 0 to 70 tick steps. Lighting starts at slot 65 and
                    // wraps through 99 to slots 0 to 35. A value of 355 of 710 gives pro 35, which
                    // lights slots 65 to 99 and slot 0.
                    float pro = currentValue * 70 / maxValue;

                    if (pro == 0) {
                        tickPaint.setColor(Color.parseColor(secondaryColor));
                    } else if (pro < 35) {
                        // Below 35 only the left side is lit: pro 10 lights slots 65 to 75.
                        if (i >= 65 && i <= pro + 65) {
                            tickPaint.setColor(Color.parseColor(primaryColor));
                        } else {
                            tickPaint.setColor(Color.parseColor(secondaryColor));
                        }
                    } else {
                        if (i >= 65 || i <= pro - 35)
                            tickPaint.setColor(Color.parseColor(primaryColor));
                        else
                            tickPaint.setColor(Color.parseColor(secondaryColor));
                    }

                    // Every tick is shifted toward the center by a third of the value text size.
                    float finalSpace = textSize / 3;

                    // The target maps to a slot the same way. Target 600 of 710 gives (int) 59.15
                    // = 59, which is 35 or more, so slot 24. Target 100 gives 9, so slot 74.
                    int targetSc = (int) (targetScore * 70 / maxValue);

                    if (targetSc < 35)
                        targetSc += 65;
                    else
                        targetSc -= 35;

                    // Ordinary ticks span labelHeight inside the arc padding. The target tick
                    // reaches out the full arcPadding and carries its formatted score just beyond
                    // the tick. A zero target marks no tick.
                    if (targetScore == 0 || i != targetSc) {
                        canvas.drawLine(
                                centerX,
                                (centerY - diameter / 2 - progressWidth / 2 - innerPadding - (arcPadding - labelHeight) / 2)
                                        + finalSpace,
                                centerX,
                                (centerY - diameter / 2 - progressWidth / 2 - innerPadding
                                        - (arcPadding - labelHeight) / 2 - labelHeight)
                                        + finalSpace, tickPaint);
                    } else {
                        canvas.drawLine(
                                centerX,
                                (centerY - diameter / 2 - progressWidth / 2 - innerPadding - (arcPadding - labelHeight) / 2)
                                        + finalSpace,
                                centerX,
                                centerY - diameter / 2 - progressWidth / 2 - innerPadding
                                        - arcPadding + finalSpace, tickPaint);
                        canvas.drawText(
                                new DecimalFormat("####.#").format(targetScore) + "分", centerX,
                                centerY - diameter / 2 - progressWidth / 2 - innerPadding
                                        - arcPadding + finalSpace - 5, targetPaint);
                    }

                    canvas.rotate(3.6f, centerX, centerY);

                }

            }

        }

        if (showValue) {

            // The pattern prints at most one decimal and drops a trailing zero, so 355.0 shows as
            // 355 and 12.34 as 12.3.
            String finalString = new DecimalFormat("####.#").format(currentValue) + "分";

            // The text comes from currentValue, not the animated value, and sits a third of the
            // text size below center.
            canvas.drawText(finalString, centerX, centerY + (textSize) / 3, valuePaint);

        }

        if (showCenterText) {
            // The caption sits two thirds of the value text size above center.
            canvas.drawText(centerText, centerX, centerY - (textSize * 2) / 3, centerTextPaint);
        }

        // Requesting a redraw at the end of every draw keeps the view redrawing continuously.
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Height is 50 dp shorter than width, trimming the bottom,
        // where the tick gap is.
        int size = (int) (arcPadding * 2 + progressWidth + +diameter + innerPadding * 2);
        setMeasuredDimension(size, size - dpToPx(50));
    }

    /**
     * Like the other size setters here, this stores a pixel value without updating the paints or
     * center built in initPaints.
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
    }

    public void setCurrentValues(float currentValues) {
        // Values are clamped to 0 to maxValue: 800 with a maximum of 710 becomes 710, and -5
        // becomes 0.
        if (currentValues > maxValue) {
            currentValues = maxValue;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        this.currentValue = currentValues;

        this.startValue = animatedValue;

        // The animation runs from the last animated value to the value in degrees: 355 × (270 /
        // 710) = 135.
        startAnimation(startValue, currentValue * angleScale, animationDuration);

    }

    public void setDiameter(int diameter) {
        // Unlike the other size setters, this one takes dp and converts it.
        this.diameter = dpToPx(diameter);
    }

    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
    }

    public void setMaxValues(float maxValues) {
        this.maxValue = maxValues;
        // angleScale is derived only here, so it follows maxValue only when the maximum is set
        // through this method.
        this.angleScale = sweepAngle / maxValue;
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setTargetScore(float targetScore) {
        // A target of zero turns off the target marker in onDraw.
        this.targetScore = targetScore;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        // Among the setters, only this one requests a redraw.
        invalidate();
    }

}
