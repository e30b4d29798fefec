/*
 * Draws a white BallPulseIndicator across the view's padded area, starting its animation while the
 * view is attached to a window and stopping it when detached. Visibility is driven by show and
 * hide. These methods share the postedShow, dismissed and startTime fields with the posted
 * AVLoadingIndicatorShowTask.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows an Indicator animation (three pulsing balls by default); show() makes it visible on the
 * next frame unless hide() comes first.
 */
public class AVLoadingIndicatorView extends View {

    boolean postedShow;
    boolean dismissed;
    long startTime = -1;
    private final Indicator indicator = new BallPulseIndicator();
    private final AVLoadingIndicatorShowTask showTask = new AVLoadingIndicatorShowTask(this);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setColor(Color.WHITE);
        // The view becomes the drawable's callback, so each animation frame calls
        // invalidateDrawable and redraws; verifyDrawable accepts the indicator for the same
        // reason.
        indicator.setCallback(this);
    }

    public void show() {
        startTime = -1;
        dismissed = false;
        removeCallbacks(showTask);
        if (!postedShow) {
            postDelayed(showTask, 0);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        // Cancels any queued show and clears postedShow, so the next show call posts a fresh task.
        removeCallbacks(showTask);
        postedShow = false;
        setVisibility(View.GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are set again on every draw, so the indicator fills the area inside the padding
        // even after a resize.
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        indicator.draw(canvas);
    }
}
