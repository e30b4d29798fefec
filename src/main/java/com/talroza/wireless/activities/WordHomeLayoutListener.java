/*
 * Records the view's width in WordHomePage.pageWidth on the first global layout, once the width is
 * known. It then unregisters itself, so later layouts don't change pageWidth.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.view.ViewTreeObserver;

class WordHomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WordHomePage page;
    final View view;

    WordHomeLayoutListener(WordHomePage wordHomePage, View view1) {
        page = wordHomePage;
        view = view1;
    }

    @Override
    public void onGlobalLayout() {
        page.pageWidth = view.getWidth();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
