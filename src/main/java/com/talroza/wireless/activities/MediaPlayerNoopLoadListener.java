/*
 * Gives the player screen an HTTP listener whose success and failure callbacks ignore the
 * response.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class MediaPlayerNoopLoadListener extends OnHttpLoadListener {

    final MediaPlayerActivity activity;

    MediaPlayerNoopLoadListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onFailure(String errStr) {

    }
}
