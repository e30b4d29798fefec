/*
 * Toggles a text between three lines and its full height by animating the layout's height.
 * onFinishInflate takes the first child as the TextView, caps it at three lines and listens for
 * taps on the whole layout. onClick flips collapsed, works out the target height and animates
 * toward it. The animating flag is set before the animation starts, so further taps return early;
 * it is package-visible so the listener built from this view can reach it. setText returns the
 * view to collapsed and posts a task to run after the next layout.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text (its first child TextView) shown in a few lines; a tap opens the whole text with a
 * height animation in which the text fades in, a second tap closes it again.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    TextView mTv;
    float animAlphaStart = 0.7f;
    boolean animating;
    int textBottomMargin;
    private boolean collapsed = true;
    private int collapsedHeight;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * An AlphaAnimation with equal start and end values, zero duration and fill-after holds the
     * view at that alpha at once.
     */
    static void applyAlphaAnimation(View view, float alpha) {
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = (TextView) getChildAt(0);
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        collapsed = true;
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        mTv.setText(text);
        post(new ExpandableTextViewHeightTask(this));
    }

    @Override
    public void onClick(View view) {
        if (animating) {
            return;
        }
        collapsed = !collapsed;
        final int startHeight = getHeight();
        if (!collapsed) {
            // The closed height is saved when opening, because once the line limit is lifted the
            // view can no longer be measured back to its three-line height.
            collapsedHeight = startHeight;
            mTv.setMaxLines(Integer.MAX_VALUE);
        }
        // The view is measured at its current width with unlimited height. Only the opening branch
        // uses the result, since closing takes the saved height.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int endHeight = collapsed ? collapsedHeight : getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                // The height is interpolated linearly. Example: start 60, end 200 and time 0.5
                // give 60 + 140 × 0.5 = 130.
                getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * time);
                requestLayout();
                // The three-line limit is restored only on the last frame of a close, so the text
                // is not cut short while the box is still shrinking.
                if (time == 1 && collapsed) {
                    mTv.setMaxLines(MAX_COLLAPSED_LINES);
                }
            }
        };
        animation.setDuration(300);
        animation.setAnimationListener(new ExpandableTextViewAnimationListener(this));
        animating = true;
        clearAnimation();
        startAnimation(animation);
    }
}
