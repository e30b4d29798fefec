/*
 * One-shot pre-draw listener: on the first pre-draw it unregisters layout.preDrawListener and
 * reapplies the stored xFraction through setXFraction, now that the view has been laid out;
 * returning true lets that draw go ahead.
 */
package com.talroza.wireless.views;

import android.view.ViewTreeObserver;

class SlidingXFractionListener implements ViewTreeObserver.OnPreDrawListener {

    final SlidingRelativeLayout layout;

    SlidingXFractionListener(SlidingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setXFraction(layout.xFraction);
        return true;
    }
}
