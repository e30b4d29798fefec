/*
 * Click listener for one tab of PagerSlidingTabStrip1: selects the page whose index was given at
 * construction by making it the ViewPager's current item.
 */
package com.talroza.wireless.views;

import android.view.View;

class PagerSlidingTabStrip1TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip1 strip;
    final int               position;

    PagerSlidingTabStrip1TabClickListener(PagerSlidingTabStrip1 pagerSlidingTabStrip, int i) {
        strip = pagerSlidingTabStrip;
        position = i;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);

    }

}
