/*
 * When run, clears ExpandableLayout.isClicked, the same as ExpandableLayoutDelayResetTask and the
 * head-click unlock runnable.
 */
package com.talroza.wireless.views;

class ExpandableLayoutResetTask implements Runnable {

    final ExpandableLayout layout;

    ExpandableLayoutResetTask(ExpandableLayout expandableLayout) {
        layout = expandableLayout;
    }

    @Override
    public void run() {
        layout.isClicked = false;
    }
}
