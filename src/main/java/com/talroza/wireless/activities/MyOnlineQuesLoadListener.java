/*
 * Sends the question-list reply to parseQuestions, including the failure text after a network
 * toast. When the request ends, it hides the loading container and calls finishRefresh.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class MyOnlineQuesLoadListener extends OnHttpLoadListener {

    final MyOnlineQuesActivity activity;

    MyOnlineQuesLoadListener(MyOnlineQuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errStr) {
        activity.showToast(R.string.toast_network_fail);
        activity.parseQuestions(errStr);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.container.setVisibility(View.GONE);
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(String json) {
        activity.parseQuestions(json);
    }

}
