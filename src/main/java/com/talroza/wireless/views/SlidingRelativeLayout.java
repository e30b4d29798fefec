/*
 * Turns a fraction of the layout's own size into a translation, so an animator can slide it by
 * values that do not depend on size. Before the first layout the size is 0, so the setter only
 * stores the fraction and registers a pre-draw listener; once a size exists, the translation is
 * applied directly.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that an object animator can slide by a fraction of its own size ("xFraction",
 * "yFraction"); a fraction set before the first layout is applied once the size is known.
 */
public class SlidingRelativeLayout extends RelativeLayout {

    float xFraction;
    float yFraction;
    /**
     * Shared by both setters: while it is non-null, neither setter adds another listener.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXFraction(float fraction) {
        xFraction = fraction;
        // Width 0 means the view is not laid out yet; translating now would give 0 whatever the
        // fraction.
        if (getWidth() == 0) {
            if (preDrawListener == null) {
                preDrawListener = new SlidingXFractionListener(this);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
            return;
        }
        preDrawListener = null;
        // Width 400 with fraction -1 moves it 400 px to the left, fully out on that side.
        setTranslationX(getWidth() * fraction);
    }

    public void setYFraction(float fraction) {
        yFraction = fraction;
        if (getHeight() == 0) {
            if (preDrawListener == null) {
                preDrawListener = new SlidingYFractionListener(this);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
            return;
        }
        preDrawListener = null;
        setTranslationY(getHeight() * fraction);
    }

    public float getXFraction() {
        return xFraction;
    }

    public float getYFraction() {
        return yFraction;
    }
}
