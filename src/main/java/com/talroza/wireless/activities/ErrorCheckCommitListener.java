/*
 * Connects an error-report submission to ErrorCheckCommit: it shows a progress dialog on start and
 * dismisses it on finish, and it passes either the response body or the failure message to
 * onSubmitResult.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

 class ErrorCheckCommitListener extends OnHttpLoadListener {
    final ErrorCheckCommit commit;

    ErrorCheckCommitListener(ErrorCheckCommit commit) {
        this.commit = commit;
    }

    @Override
    public void onSuccess(String str) {
        commit.onSubmitResult(str);
    }

    @Override
    public void onStart() {
        super.onStart();
        commit.ShowProgressDialog("提交中...");
    }

    @Override
    public void onFinished() {
        super.onFinished();
        commit.dismissProgressDialog();
    }

    @Override
    public void onFailure(String msg) {
        // onSubmitResult also receives the failure message, so it must handle text that is not a
        // server response.
        commit.onSubmitResult(msg);
        commit.showToast(R.string.toast_http_fail);
    }
}
