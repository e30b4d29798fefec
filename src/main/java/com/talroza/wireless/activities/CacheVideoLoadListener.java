/*
 * Receives HTTP load outcomes for CacheVideoActivity, but both callbacks are empty, so neither
 * result changes the activity.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class CacheVideoLoadListener extends OnHttpLoadListener {
    final CacheVideoActivity activity;
    CacheVideoLoadListener(CacheVideoActivity cacheVideoActivity) {
        activity =cacheVideoActivity;
    }


    @Override
    public void onSuccess(String msg) {

    }

    // 连接失败回调
    @Override
    public void onFailure(String msg) {

    }


}
