/*
 * Loads matching online questions into the question editor. A successful reply is parsed into
 * OnlineQuestionInfo objects, wrapped in a new OnlineQuestionKeysAdapter and set on the refresh
 * list, and the title view is made visible when the list has items.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.OnlineQuestionKeysAdapter;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class OnlineQuestionLoadListener extends OnHttpLoadListener {
    final EditQuestionActivity activity;

    OnlineQuestionLoadListener(EditQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.d(str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // success is compared as text, so both the string true and a boolean true pass.
            if (jSONObject.getString("success").equals("true")) {
                activity.onlineQuestions = JSON.parseArray(jSONObject.getString("data"), OnlineQuestionInfo.class);
                activity.keysAdapter = new OnlineQuestionKeysAdapter(activity.getApplicationContext(), activity.onlineQuestions, null);
                activity.refreshListView.setAdapter(activity.keysAdapter);
                // When the list is empty, the title view is never hidden here, so it keeps the
                // visibility it already had.
                if (activity.keysAdapter.getCount() > 0)
                    activity.titleView.setVisibility(View.VISIBLE);
            } else {
                activity.showToast(jSONObject.getString("messages"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(R.string.toast_network_fail);
    }
}
