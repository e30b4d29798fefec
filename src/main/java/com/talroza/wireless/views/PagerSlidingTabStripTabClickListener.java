/*
 * Click listener bound to one tab index of PagerSlidingTabStrip; a click makes that index the
 * strip's ViewPager current item.
 */
package com.talroza.wireless.views;

import android.view.View;

class PagerSlidingTabStripTabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    final int position;

    PagerSlidingTabStripTabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int i) {
        strip = pagerSlidingTabStrip;
        position = i;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }

}
