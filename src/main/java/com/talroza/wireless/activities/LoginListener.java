/*
 * Handles the result of the login, register or code-verification request for the register/reset
 * screen, choosing dialog text and follow-up from the activity's type field. onStart shows a
 * progress dialog and onFinished dismisses it. On success the response's success flag decides
 * between storing the returned user and moving to the home screen, handing the account back
 * through handleResult, or toasting the server's message.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求回调
 */
class LoginListener extends OnHttpLoadListener {

    /**
     * Account the request was made for, returned to the activity when type is neither 11 nor 1.
     */
    private final String account;
    final RegisterOrResetActivity activity;

    LoginListener(RegisterOrResetActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Type 11 is the login flow and 1 the register flow; any other value gets the verification
        // text.
        if (11 == activity.type) {
            activity.ShowProgressDialog("登录中...");
        } else if (1 == activity.type) {
            activity.ShowProgressDialog("注册中...");
        } else {
            activity.ShowProgressDialog("验证中...");
        }
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String error) {
        activity.showToast(R.string.http_error_net);
    }

    @Override
    public void onSuccess(String info) {
        try {
            JSONObject json = new JSONObject(info);
            if (json.getBoolean("success")) { // 请求成功
                if (11 == activity.type) {//登录成功
                    activity.showToast(R.string.toast_login_success);
                    // The "data" string is stored as the current user before HomeActivity opens.
                    UserAccount.getInstance().saveUser(json.getString("data"));
										activity.openActivity(HomeActivity.class);
                    // Closes any LoginActivity through the app-wide manager as well as this
                    // screen.
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                    activity.finish();
                } else if (1 == activity.type) {//注册成功
                    activity.showToast(R.string.toast_register_success);
                    UserAccount.getInstance().saveUser(json.getString("data"));
                    activity.openActivity(HomeActivity.class);
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                    activity.finish();
                } else {//直接返回
                    // Verification-only flow: no user is saved here.
                    activity.handleResult(account);
                }

            } else {
                activity.showToast(json.getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
