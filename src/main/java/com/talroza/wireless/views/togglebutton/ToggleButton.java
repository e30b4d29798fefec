/*
 * Draws a rounded on/off track whose colour blends from grey to green as a knob slides across. A
 * float from 0 to 1 drives both the colour and the knob position. A click flips the state with a
 * 200 ms animation, then calls the listener. setToggleOn only moves to on, with or without
 * animation, and never calls the listener. onMeasure defaults to 50 by 30 dp.
 */
package com.talroza.wireless.views.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap turns it over and tells the OnToggleChanged listener; setToggleOn turns it
 * on from code without telling it.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4ebb7f");
    private static final int OFF_COLOR = Color.parseColor("#dadbda");

    private boolean toggleOn;
    /** Where the knob is: 0 at the off end, 1 at the on end. */
    private float knob;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** Turns the switch on, moving the knob over (animate) or at once. */
    public void setToggleOn(boolean animate) {
        setState(true, animate);
    }

    private void toggle() {
        // The listener hears the new state at once, before the knob animation finishes.
        setState(!toggleOn, true);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    private void setState(boolean on, boolean animate) {
        toggleOn = on;
        if (!animate) {
            // Jumps to an end position with no animation.
            knob = on ? 1 : 0;
            invalidate();
            return;
        }
        // Starts from wherever the knob is now, so a tap in mid-slide reverses from that point.
        ValueAnimator animator = ValueAnimator.ofFloat(knob, on ? 1 : 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knob = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 50 by 30 dp unless the parent's spec forces a size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes the track ends semicircles.
        float height = getHeight(), radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, knob));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre runs from radius to width minus radius. For example, with width 150 and
        // height 90 it goes from 45 to 105. Its 85% radius leaves a rim of track colour showing.
        canvas.drawCircle(radius + knob * (getWidth() - height), radius, radius * 0.85f, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly; fraction 0.5 gives the midpoint. Color.rgb makes
        // the result fully opaque.
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }
}
