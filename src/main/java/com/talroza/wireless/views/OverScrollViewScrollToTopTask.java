/*
 * When run, scrolls to the child's top padding with x at 0; the body is identical to
 * OverScrollViewRestoreTask.
 */
package com.talroza.wireless.views;

class OverScrollViewScrollToTopTask implements Runnable {

    final OverScrollView scrollView;

    OverScrollViewScrollToTopTask(OverScrollView overScrollView) {
        scrollView = overScrollView;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, scrollView.child.getPaddingTop());
    }
}
