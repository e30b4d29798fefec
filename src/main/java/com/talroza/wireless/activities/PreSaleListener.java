/*
 * Handles the response to a pre-sale reservation. On success it marks courseInfo as reserved,
 * relabels the buy button "已预约" and shows prompt dialog 11. Otherwise it toasts the server's
 * "messages" text. A failed request is ignored, and onFinished always dismisses the progress
 * dialog.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class PreSaleListener extends OnHttpLoadListener {
    final CourseDetailNew activity;

    PreSaleListener(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
    }


    @Override
    public void onFinished() {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject obj = new JSONObject(str);
            if (obj.getBoolean("success")) {
                // The flag is set locally so courseInfo matches the button without reloading the
                // course.
                activity.courseInfo.setHasPreSale(true);
                activity.buyButton.setText("已预约");
                DialogUtil.showPromptDialog(activity, 11, null, null, null, null);
            } else {
                activity.showToast(obj.getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
