/*
 * When run, clears the item's isAnimating flag and sets expandIcon to a fixed image resource,
 * ending an animation phase of ExpandableLayoutItem.
 */
package com.talroza.wireless.views;

class ExpandableLayoutItemResetIconTask implements Runnable {

    final ExpandableLayoutItem item;

    ExpandableLayoutItemResetIconTask(ExpandableLayoutItem expandableLayoutItem) {
        item = expandableLayoutItem;
    }

    @Override
    public void run() {
        item.isAnimating = false;
        item.expandIcon.setImageResource(2130837879);
    }
}
