/*
 * Handles the server reply to choosing IELTS as the default exam category. On success it stores
 * the returned user data, records the label and category id 9 in persistent settings, tells the
 * user, and sends three broadcasts so other screens can react. When the reply also carries a
 * non-empty exam test id and question set, it copies the test fields into the home activity and
 * shows the test prompt. A failure shows a retry toast, and onFinished dismisses the progress
 * dialog.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultCategoryListener extends OnHttpLoadListener {

    final HomeActivity activity;

    DefaultCategoryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.d(str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The success flag is compared as text, so only the string true passes; any other
            // value leaves the settings untouched.
            if (jSONObject.getString("success").equals("true")) {
                activity.saveUserInfo(jSONObject.getString("data"));
                PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_LABEL", "雅思");
                PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_ID", 9);

                activity.showToast("您已选择雅思作为默认考试类型");

                Intent intent = new Intent();
                intent.setAction("com.talroza.ielts.AbilityToGrow.categorychanged");
                activity.sendBroadcast(intent);

                Intent intent1 = new Intent();
                intent1.setAction("com.talroza.ielts.newchatmsg");
                activity.sendBroadcast(intent1);

                Intent intent2 = new Intent();
                intent2.setAction("com.talroza.ielts.clearcache");
                activity.sendBroadcast(intent2);

                // The test prompt needs examTestId and examTestQuestions to both be present and
                // non-empty. examTestUrlBefore and examTestUrlAfter are then read without a has
                // check, so if either is missing a JSONException is thrown and showTestPrompt is
                // skipped.
                if (jSONObject.has("examTestId") && !StringUtils.isEmpty(jSONObject.getString("examTestId")) && jSONObject.has("examTestQuestions") && !StringUtils.isEmpty(jSONObject.getString("examTestQuestions"))) {
                    //测试帖
                    activity.examTestId = jSONObject.getString("examTestId");
                    activity.url = jSONObject.getString("examTestUrlBefore");
                    activity.examTestUrlAfter = jSONObject.getString("examTestUrlAfter");
                    activity.examTestQuestions = jSONObject.getString("examTestQuestions");

                    activity.showTestPrompt();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast("默认考试科目选择失败，请重试");
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.dismissProgressDialog();
    }
}
