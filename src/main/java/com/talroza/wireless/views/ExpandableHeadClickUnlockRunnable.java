/*
 * Posted by ExpandableHeadClickListener after a click; when run it clears the layout's isClicked
 * flag so the head accepts the next toggle.
 */
package com.talroza.wireless.views;

class ExpandableHeadClickUnlockRunnable implements Runnable {

    final ExpandableHeadClickListener clickListener;

    ExpandableHeadClickUnlockRunnable(ExpandableHeadClickListener headClickListener) {
        clickListener = headClickListener;
    }

    @Override
    public void run() {
        clickListener.layout.isClicked = false;
    }
}
