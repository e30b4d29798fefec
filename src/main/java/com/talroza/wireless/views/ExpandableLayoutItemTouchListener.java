/*
 * Touch listener that closes an open ExpandableLayoutItem when a touch is released.
 */
package com.talroza.wireless.views;

import android.view.MotionEvent;
import android.view.View;

class ExpandableLayoutItemTouchListener implements View.OnTouchListener {

    final ExpandableLayoutItem item;

    ExpandableLayoutItemTouchListener(ExpandableLayoutItem expandableLayoutItem) {
        item = expandableLayoutItem;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (item.isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
            item.hide();
            // Set after hide(), recording that this close came from a touch.
            item.closedByTouch = true;
        }
        // isOpened() is read again here; only a DOWN on an open item is consumed, so the matching
        // UP reaches this listener and can close it.
        return item.isOpened() && event.getAction() == MotionEvent.ACTION_DOWN;

    }
}
