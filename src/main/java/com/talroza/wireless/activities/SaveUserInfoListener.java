/*
 * Handles saving the edited user profile. The loading state starts before the request and stops
 * after it. On success the returned data is saved, a notifyuserinfo broadcast goes out and the
 * editor closes; otherwise the server's messages text is shown.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserInfoListener extends OnHttpLoadListener {
    final EditUserInfo editUserInfo;

    SaveUserInfoListener(EditUserInfo editUserInfo) {
        this.editUserInfo = editUserInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        editUserInfo.startLoadingStatus();
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.d(str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getBoolean("success")) {
                editUserInfo.showToast("保存成功！");
                // Saving happens before the broadcast and finish, so the new data is already
                // stored when listeners are notified.
                editUserInfo.saveUserInfo(jSONObject.getString("data"));
                Intent intent = new Intent();
                intent.setAction("com.talroza.ielts.notifyuserinfo");
                editUserInfo.sendBroadcast(intent);
                editUserInfo.finish();
            } else {
                editUserInfo.showToast(jSONObject.getString("messages"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        editUserInfo.showToast("保存失败！");
    }

    @Override
    public void onFinished() {
        super.onFinished();
        editUserInfo.stopLoadingStatus();
    }

}
