/*
 * When run, scrolls OverScrollView vertically to the child's top padding, with x fixed at 0.
 */
package com.talroza.wireless.views;

class OverScrollViewRestoreTask implements Runnable {

    final OverScrollView scrollView;

    OverScrollViewRestoreTask(OverScrollView overScrollView) {
        scrollView = overScrollView;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, scrollView.child.getPaddingTop());
    }
}
