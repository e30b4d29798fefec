/*
 * Advances OverScrollView's scroller once per run, scrolls to its current y, and posts itself
 * again until the scroller finishes.
 */
package com.talroza.wireless.views;

class OverScrollViewFlingTask implements Runnable {

    final OverScrollView scrollView;

    OverScrollViewFlingTask(OverScrollView overScrollView) {
        scrollView = overScrollView;
    }

    @Override
    public void run() {
        // computeScrollOffset must run first so getCurrY reflects the current time.
        scrollView.scroller.computeScrollOffset();
        scrollView.scrollTo(0, scrollView.scroller.getCurrY());
        if (!scrollView.scroller.isFinished()) {
            scrollView.post(this);
        }
    }
}
