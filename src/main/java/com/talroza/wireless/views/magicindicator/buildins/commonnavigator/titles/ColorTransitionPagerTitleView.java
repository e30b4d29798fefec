/*
 * Replaces SimplePagerTitleView's switch at one half with a linear blend of every channel, alpha
 * included, so the colour changes smoothly during a swipe.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

/**
 * A text title whose colour blends from the normal to the selected colour as its page comes in.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setSelectedFraction(float fraction) {
        setTextColor(Color.argb(blend(Color.alpha(normalColor), Color.alpha(selectedColor), fraction),
                blend(Color.red(normalColor), Color.red(selectedColor), fraction),
                blend(Color.green(normalColor), Color.green(selectedColor), fraction),
                blend(Color.blue(normalColor), Color.blue(selectedColor), fraction)));
    }

    private static int blend(int from, int to, float fraction) {
        // Example: a channel going from 0 to 255 at fraction 0.3 gives Math.round(76.5) = 77.
        return Math.round(from + (to - from) * fraction);
    }
}
