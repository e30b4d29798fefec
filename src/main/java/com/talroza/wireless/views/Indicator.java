/*
 * Gives loading animations a common Drawable base: a subclass supplies the drawing and its
 * ValueAnimators, and this class owns the paint and the list of animators. Drawable.draw hands the
 * single anti-aliased paint to the subclass's draw, so setColor and setAlpha reach every frame.
 * start() asks the subclass for its animators on the first call only and reuses that list
 * afterwards, so stop() ends the same animators that start() began.
 */
package com.talroza.wireless.views;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A drawable loading animation: a subclass draws with the paint and makes the animators that
 * change what it draws; start() runs them, stop() ends them.
 */
public abstract class Indicator extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start(); stop() and isRunning() treat null as never started.
     */
    private ArrayList<ValueAnimator> animators;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    @Override
    public void start() {
        if (animators == null) {
            // Built once only, so later starts run the same animators again instead of making new
            // ones.
            animators = onCreateAnimators();
        }
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end() moves each animator to its final value rather than leaving it part-way.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Only the first animator is checked; an empty list counts as not running.
        return animators != null && !animators.isEmpty() && animators.get(0).isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
