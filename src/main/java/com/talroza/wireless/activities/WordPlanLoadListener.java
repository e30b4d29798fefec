/*
 * Sends both the body and the failure message of a WordPlanActivity request to parseResponse. Once
 * the request finishes either way, it sets the status view's error type to 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WordPlanLoadListener extends OnHttpLoadListener {

    final WordPlanActivity activity;

    WordPlanLoadListener(WordPlanActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String response) {
        activity.parseResponse(response);
    }

    @Override
    public void onFailure(String msg) {
        activity.parseResponse(msg);
    }
    @Override
    public void onFinished() {
        super.onFinished();
        activity.statusView.setErrorType(4);
    }
}
