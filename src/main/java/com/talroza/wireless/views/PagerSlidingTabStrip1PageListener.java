/*
 * Keeps PagerSlidingTabStrip1 in step with its ViewPager: during page scrolls it records position
 * and offset, scrolls the tab row in proportion and redraws, and when scrolling goes idle it snaps
 * to the current item. Each callback is then passed on to delegatePageListener when one is set,
 * after the strip has updated.
 */
package com.talroza.wireless.views;

import android.support.v4.view.ViewPager;

class PagerSlidingTabStrip1PageListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip1 strip;

    PagerSlidingTabStrip1PageListener(PagerSlidingTabStrip1 pagerSlidingTabStrip) {
        strip = pagerSlidingTabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Idle snapping uses the pager's current item with no offset, removing any partial scroll
        // left from the drag.
        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {

            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // The pixel offset is the page offset times the current tab's width, e.g. 0.5 of a
        // 120-pixel tab gives 60; tabsContainer needs a child at every page index reported here.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position)
                                                         .getWidth()));
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position,
                    positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int arg0) {

        // Page selection does not change the strip itself; it is only forwarded.
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(arg0);
        }
    }
}
