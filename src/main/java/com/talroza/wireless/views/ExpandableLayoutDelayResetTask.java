/*
 * When run, clears ExpandableLayout.isClicked, re-allowing the click handling that checks that
 * flag.
 */
package com.talroza.wireless.views;

class ExpandableLayoutDelayResetTask implements Runnable {

    final ExpandableLayout layout;

    ExpandableLayoutDelayResetTask(ExpandableLayout expandableLayout) {
        layout = expandableLayout;
    }

    @Override
    public void run() {
        layout.isClicked = false;
    }
}
