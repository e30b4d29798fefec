/*
 * A home-screen request listener that ignores both the response body and any failure message.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class HomeEmptyListener extends OnHttpLoadListener {
    final HomeActivity activity;

    HomeEmptyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
    }

    @Override
    public void onFailure(String msg) {
    }
}
