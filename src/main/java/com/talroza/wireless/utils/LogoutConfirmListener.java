/*
 * Logs the user out when the confirm button is pressed: it clears notifications, finishes all
 * activities, removes the push alias and disables push, logs the account out, then opens
 * UnLoginActivity and starts LogoutCleanupThread for the remaining cleanup.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.talroza.wireless.activities.UnLoginActivity;
import com.talroza.wireless.application.AppManager;
import com.umeng.message.PushAgent;

/**
 * 注销确认监听
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    
    final UserAccount account;
    final Activity activity;
    
    LogoutConfirmListener(UserAccount account, Activity activity) {
        this.account = account;
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        ((NotificationManager) account.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        AppManager.getAppManager().finishAllActivity();
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        // Push errors are caught and printed, so a failing push call does not stop the logout
        // steps after it.
        try {
            mPushAgent.removeAlias(UserAccount.getInstance().getUserId() + "",
                    "SINA_WEIBO", new AliasRemoveCallback(this));
            mPushAgent.disable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        account.doLogout();
        Toast.makeText(activity, "退出账号成功!", Toast.LENGTH_LONG).show();
        Intent toUnLogin = new Intent(activity, UnLoginActivity.class);
        toUnLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(toUnLogin);
        // The cleanup thread starts after the login screen and reads the account context and this
        // activity through this listener.
        new LogoutCleanupThread(this).start();
    }
}
