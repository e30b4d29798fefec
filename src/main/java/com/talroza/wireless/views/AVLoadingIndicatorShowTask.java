/*
 * Deferred show step for AVLoadingIndicatorView: when run, it clears the view's postedShow flag
 * and, unless dismissed is already set, records startTime and makes the view visible.
 */
package com.talroza.wireless.views;

import android.view.View;

class AVLoadingIndicatorShowTask implements Runnable {

    final AVLoadingIndicatorView view;

    AVLoadingIndicatorShowTask(AVLoadingIndicatorView avLoadingIndicatorView) {
        view = avLoadingIndicatorView;
    }

    @Override
    public void run() {
        // Cleared before the dismissed check, so no show counts as pending even when the view
        // stays hidden.
        view.postedShow = false;
        //If the cancel has not been called yet
        if (!view.dismissed) {
            view.startTime = System.currentTimeMillis();
            view.setVisibility(View.VISIBLE);
        }
    }
}
