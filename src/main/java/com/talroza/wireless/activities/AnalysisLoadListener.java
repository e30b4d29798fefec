/*
 * Routes an analysis request's outcome back into AnalysisActivity. Success and failure both hand
 * their text to handleReport, failure also shows a network toast, and when the request ends the
 * empty layout is set to error type 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class AnalysisLoadListener extends OnHttpLoadListener {

    final AnalysisActivity activity;

    AnalysisLoadListener(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errStr) {
        activity.showToast(R.string.toast_network_fail);
        activity.handleReport(errStr);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
    }

    @Override
    public void onSuccess(String json) {
        activity.handleReport(json);
    }
}
