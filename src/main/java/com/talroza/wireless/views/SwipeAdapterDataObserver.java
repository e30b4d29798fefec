package com.talroza.wireless.views;

import android.database.DataSetObserver;

/**
 * Any adapter change or invalidation just re-lays out the card stack.
 */
class SwipeAdapterDataObserver extends DataSetObserver {

    final SwipeFlingAdapterView view;

    SwipeAdapterDataObserver(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        view.requestLayout();
    }


}
