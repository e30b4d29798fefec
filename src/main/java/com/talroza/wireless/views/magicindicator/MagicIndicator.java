/*
 * A FrameLayout that holds at most one CommonNavigator. setNavigator swaps the navigator in to
 * fill the view, and the two page callbacks forward to it; they are ignored until a navigator is
 * set. ViewPagerHelper.bind is what calls them.
 */
package com.talroza.wireless.views.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab indicator of a pager: holds a navigator (titles and an indicator) and passes it the pager's
 * movement; ViewPagerHelper binds it to a pager.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Removes any earlier navigator, so only the new one is laid out and drawn.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
