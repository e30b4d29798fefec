/*
 * Checks whether a new account can be registered. On a success reply it shows a toast and opens
 * PerfectInformation with the name and password this listener was built with; when success is
 * false it shows the server's messages. The progress dialog is dismissed when the request
 * finishes.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class RegisterStepLoadListener extends OnHttpLoadListener {

    final LoginAndRegisterActivity activity;

    /**
     * The name and password are held only to be forwarded to the next registration screen.
     */
    final String name;

    final String password;

    RegisterStepLoadListener(LoginAndRegisterActivity activity, String name,
                             String password) {
        this.activity = activity;
        this.name = name;
        this.password = password;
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
            if (json.getBoolean("success")) {
                activity.showToast(R.string.toast_canregister);
                Intent intent = new Intent(activity, PerfectInformation.class);
                intent.putExtra("name", name);
                intent.putExtra("password", password);
                activity.startActivity(intent);
            } else {
                activity.showToast(json.getString("messages"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
