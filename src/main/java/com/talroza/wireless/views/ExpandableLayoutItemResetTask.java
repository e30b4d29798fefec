/*
 * When run, clears ExpandableLayoutItem.isAnimating, like the icon reset task but without changing
 * the icon.
 */
package com.talroza.wireless.views;

class ExpandableLayoutItemResetTask implements Runnable {

    final ExpandableLayoutItem item;

    ExpandableLayoutItemResetTask(ExpandableLayoutItem expandableLayoutItem) {
        item = expandableLayoutItem;
    }

    @Override
    public void run() {
        item.isAnimating = false;
    }
}
