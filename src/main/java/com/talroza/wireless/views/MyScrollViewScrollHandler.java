/*
 * Handler that checks MyScrollView's scroll position on each message: when scrollY differs from
 * the stored value it stores the new value and sends a message to scrollEndHandler after 5 ms, and
 * in either case it passes the current position to scrollListener when one is set.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.os.Message;

class MyScrollViewScrollHandler extends Handler {

    final MyScrollView scrollView;

    MyScrollViewScrollHandler(MyScrollView myScrollView) {
        scrollView = myScrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        // When the position is unchanged, no further message is sent from here.
        if (scrollView.scrollY != scrollY) {
            scrollView.scrollY = scrollY;
            scrollView.scrollEndHandler.sendMessageDelayed(scrollView.scrollEndHandler.obtainMessage(), 5);
        }
        if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScroll(scrollY);
        }
    }
}
