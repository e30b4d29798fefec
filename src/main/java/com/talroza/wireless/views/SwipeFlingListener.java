/*
 * Passes a card's fling events to the adapter view. When the top card leaves, the adapter drops
 * its first item, currentView is cleared and a new layout is requested. Left and right exits and
 * clicks are forwarded with the card's data.
 */
package com.talroza.wireless.views;

class SwipeFlingListener implements FlingCardListener.FlingListener {

    final SwipeFlingAdapterView view;

    SwipeFlingListener(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onCardExited() {
        view.flingAdapter.removeFirstObjectInAdapter();
        view.currentView = null;
        view.requestLayout();
    }

    @Override
    public void leftExit(Object dataObject) {
        view.flingAdapter.onLeftCardExit(dataObject);
    }

    @Override
    public void rightExit(Object dataObject) {
        view.flingAdapter.onRightCardExit(dataObject);
    }

    @Override
    public void onClick(Object dataObject) {
        // The click listener always receives position 0, the card on top.
        if (view.onItemClickListener != null)
            view.onItemClickListener.onItemClicked(0, dataObject);
    }
}
