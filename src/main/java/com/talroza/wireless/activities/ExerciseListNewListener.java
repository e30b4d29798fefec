/*
 * Passes the exercise list request result to ExerciseListNew; on failure it shows a toast and
 * sends the failure message through handleListResponse as well.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

  class ExerciseListNewListener extends OnHttpLoadListener {
    final ExerciseListNew activity;

    ExerciseListNewListener(ExerciseListNew eln) {
        this.activity = eln;
    }

    @Override
    public void onSuccess(String str) {
        activity.handleListResponse(str);
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(R.string.toast_http_fail);
        activity.handleListResponse(msg);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        // Error type 4 is set on the empty layout after each request finishes, whether it
        // succeeded or failed.
        activity.emptyLayout.setErrorType(4);
    }
}
