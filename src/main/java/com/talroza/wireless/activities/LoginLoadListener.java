/*
 * Drives the login request on LoginActivity. A progress dialog shows on start, a failure shows a
 * network toast, and the dialog is dismissed when the request finishes. A success reply saves the
 * returned data as the user, opens HomeActivity and closes the login screen.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class LoginLoadListener extends OnHttpLoadListener {

    final LoginActivity activity;

    LoginLoadListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isFinishing check keeps a dialog from being opened on a screen that is already
        // closing.
        if (!activity.isFinishing())
            activity.ShowProgressDialog("正在登录...");
    }

    @Override
    public void onFailure(String errStr) {
        activity.showToast(R.string.toast_network_fail);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String content) {
        LogUtils.d(content);
        try {
            JSONObject json = new JSONObject(content);
            // When success is false, the server's messages string is shown. JSON errors are only
            // printed.
            if (json.getBoolean("success")) {
                activity.showToast(R.string.toast_login_success);
                UserAccount.getInstance().saveUser(
                        json.getString("data"));
                activity.openActivity(HomeActivity.class);
                activity.finish();
            } else {
                activity.showToast(json.getString("messages"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
