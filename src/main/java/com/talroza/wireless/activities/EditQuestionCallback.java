/*
 * Handles the reply to posting a question. When success is true, it shows a toast, broadcasts
 * new_question so listeners can refresh, and closes the editor; otherwise it shows the server's
 * messages text. A network failure shows a generic toast, and onFinished stops the loading state.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class EditQuestionCallback extends OnHttpLoadListener {
    final EditQuestionActivity activity;

    EditQuestionCallback(EditQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.d(str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getBoolean("success")) {
                activity.showToast("提问成功");
                Intent intent = new Intent("com.talroza.ielts.new_question");
                activity.sendBroadcast(intent);
                activity.finish();
            } else {
                activity.showToast(jSONObject.getString("messages"));
            }

        } catch (Exception e) {
            // Any parse error, including a missing success key, is only logged, and the editor
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(R.string.toast_network_fail);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.stopLoadingStatus();
    }


}
