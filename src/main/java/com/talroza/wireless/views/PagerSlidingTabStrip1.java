/*
 * Keeps all of the tab strip's behaviour and only swaps the listeners, through the two factory
 * hooks that setViewPager and notifyDataSetChanged call.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** The second copy of PagerSlidingTabStrip; it differs only in its own listener classes. */
public class PagerSlidingTabStrip1 extends PagerSlidingTabStrip {

    /**
     * Only the attribute-set constructor exists, so the class can be inflated from a layout but
     * not built from a Context alone.
     */
    public PagerSlidingTabStrip1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ViewPager.OnPageChangeListener newPageListener() {
        return new PagerSlidingTabStrip1PageListener(this);
    }

    @Override
    View.OnClickListener newTabClickListener(int position) {
        return new PagerSlidingTabStrip1TabClickListener(this, position);
    }
}
