/*
 * Stores in textBottomMargin the space the outer view has beyond the inner text view, e.g. 240 -
 * 200 = 40.
 */
package com.talroza.wireless.views;

class ExpandableTextViewHeightTask implements Runnable {

    final ExpandableTextView view;

    ExpandableTextViewHeightTask(ExpandableTextView expandableTextView) {
        view = expandableTextView;
    }

    @Override
    public void run() {
        // Both heights are 0 before layout, so the result only means something when run after the
        // views are laid out.
        view.textBottomMargin = view.getHeight() - view.mTv.getHeight();
    }
}
