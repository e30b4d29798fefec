/*
 * HTTP listener for WordPlanActivity whose success and failure callbacks are both empty, so a
 * request that uses it leaves the screen untouched.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WordPlanEmptyLoadListener extends OnHttpLoadListener{

    final WordPlanActivity activity;

    WordPlanEmptyLoadListener(WordPlanActivity activity) {
        this.activity = activity;
    }

    // 连接失败回调
    @Override
    public void onFailure(String msg) {

    }


    @Override
    public void onSuccess(String response) {

    }

}
