/*
 * Shows one item view at a time from a MarqueeFactory and, once flipping has started, moves to the
 * next every 3000 ms. Setting a factory also registers this view with it, so later setData calls
 * on the factory refill this view.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/** Flips through the item views of its MarqueeFactory, each sliding up in turn. */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Enters from one of its own heights below (Y from 1 to 0 of its height) over 500 ms.
        TranslateAnimation in = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Leaves upward, from 0 to one of its own heights above, over the same 500 ms as the
        // incoming view.
        TranslateAnimation out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        factory.setAttachedToMarqueeView(this);
        // Old items are removed first, so calling again with the same factory rebuilds the list
        // rather than adding to it.
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }
}
