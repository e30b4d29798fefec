/*
 * Passes the splash request's outcome to WelcomeActivity.parseSplashResponse. That method receives
 * the response body on success and the failure message on failure, so it must cope with both.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WelcomeLoadListener extends OnHttpLoadListener {

    final WelcomeActivity activity;

    WelcomeLoadListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.parseSplashResponse(msg);
    }

    @Override
    public void onSuccess(String response) {
        activity.parseSplashResponse(response);
    }
}
