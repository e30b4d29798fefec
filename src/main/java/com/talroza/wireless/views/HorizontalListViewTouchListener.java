/*
 * Feeds every touch on the view to the list's gestureDetector and returns its result, so the touch
 * counts as consumed only when the detector handles it.
 */
package com.talroza.wireless.views;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalListViewTouchListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Let the GestureDetector interpret this event
        boolean handled = listView.gestureDetector.onTouchEvent(event);

        return handled;
    }
}
