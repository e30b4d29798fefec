/*
 * Runnable that only calls requestLayout on the HorizontalListView, so a layout request can be
 * posted to run later.
 */
package com.talroza.wireless.views;

class HorizontalListViewLayoutTask implements Runnable {

    final HorizontalListView listView;

    HorizontalListViewLayoutTask(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
