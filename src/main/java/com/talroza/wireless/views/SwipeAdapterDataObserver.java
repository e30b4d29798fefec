package com.talroza.wireless.views;

import android.database.DataSetObserver;

/**
 * Any adapter change or invalidation marks the data changed and re-lays out the card stack.
 */
class SwipeAdapterDataObserver extends DataSetObserver {

    final SwipeFlingAdapterView view;

    SwipeAdapterDataObserver(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.dataChanged = true;
        view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        view.dataChanged = true;
        view.requestLayout();
    }


}
