/*
 * Reacts to adapter data changes for HorizontalListView. onChanged only flags dataChanged, while
 * onInvalidated calls reset() instead; both clear notifiedRunningLow and the pressed state, then
 * redraw and request layout.
 */
package com.talroza.wireless.views;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.notifiedRunningLow = false;
        listView.clearPressedState();
        // invalidate and requestLayout come last so the redraw and layout see the updated flags.
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.notifiedRunningLow = false;
        listView.clearPressedState();
        listView.reset();
        // reset() runs before the redraw and layout request, so both work on the reset list.
        listView.invalidate();
        listView.requestLayout();
    }
}
