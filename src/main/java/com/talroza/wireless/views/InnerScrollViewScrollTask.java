/*
 * Smoothly scrolls InnerScrollView so the given child's top sits topOffset pixels below the view's
 * top, first storing in scrollDistance how far that is from the current scroll position.
 */
package com.talroza.wireless.views;

import android.view.View;

class InnerScrollViewScrollTask implements Runnable {

    final InnerScrollView scrollView;
    final View            child;

    InnerScrollViewScrollTask(InnerScrollView innerScrollView, View mChild) {
        scrollView = innerScrollView;
        child = mChild;
    }

    @Override
    public void run() {
        int scrollViewMeasuredHeight = scrollView.getScrollY();
        int scrollViewMeasuredHeightOffset = child.getTop() - scrollView.topOffset;

        // Example: child top 800, topOffset 100 and current scrollY 300 give a target of 700 and
        // scrollDistance 400; a negative value means scrolling up.
        scrollView.scrollDistance = scrollViewMeasuredHeightOffset - scrollViewMeasuredHeight;

        scrollView.smoothScrollTo(0, scrollViewMeasuredHeightOffset);
    }
}
