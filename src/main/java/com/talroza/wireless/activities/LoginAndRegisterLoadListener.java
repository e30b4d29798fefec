/*
 * Handles the login reply on the combined login and register screen. On success it saves the
 * returned data as the user, opens HomeActivity and closes this screen; when success is false it
 * shows the server's messages text. The progress dialog is dismissed when the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class LoginAndRegisterLoadListener extends OnHttpLoadListener {

    final LoginAndRegisterActivity activity;

    LoginAndRegisterLoadListener(LoginAndRegisterActivity activity) {
        this.activity = activity;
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
            // Any parse error, such as a missing success, data or messages key, lands in the
            // catch. It only prints a stack trace, so the user sees no toast.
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
