/*
 * Handles the send-verification-code request on the register/reset screen, showing a progress
 * dialog while it runs. On success the send button is disabled, turned grey outside night theme
 * and labelled 60 seconds, and the first delayed message starts CountdownHandler. When the success
 * flag is false the server message is shown as a toast, or in mode 1 an already-registered dialog
 * opens instead.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码请求回调
 */
class VerifyCodeListener extends OnHttpLoadListener {
    /**
     * Mode 1 turns on the already-registered check below; any other value always toasts.
     */
    private final int mode;
    final RegisterOrResetActivity activity;

    VerifyCodeListener(RegisterOrResetActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.ShowProgressDialog("验证码发送中...");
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
            if (json.getBoolean("success")) { // 发送成功
                // Shows 60 at once; CountdownHandler then works from the activity's countdown
                // field, which must hold 60 for the next label to read 59.
                activity.sendCodeText.setText("60秒");
                activity.sendCodeText.setEnabled(false);
                if (!ThemeManager.getInstance().isNightTheme()) {
                    activity.sendCodeText.setBackgroundResource(R.drawable.bg_btn_gray);
                }
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000); // 开启倒计时
            } else {
                // A message containing 已经 together with 注册 or 绑定 ("already" with "registered" or
                // "bound") opens the dialog instead of a toast.
                if (mode == 1 && json.getString("messages").contains("已经") && (json.getString("messages").contains("注册")
                        || json.getString("messages").contains("绑定"))) {
                    activity.showRegisteredDialog();
                } else {
                    activity.showToast(json.getString("messages"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
