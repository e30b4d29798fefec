/*
 * Handles the response to posting a course comment. On success it toasts that the comment awaits
 * review, closes buyDialog if it is showing, and clears the input box. Otherwise it shows the
 * server's "messages" text. onFinished hides the comment loading view.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CourseCommentListener extends OnHttpLoadListener {
    final CourseDetailNew activity;

    CourseCommentListener(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        activity.showToast(R.string.getcourse_detail_fail);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.commentLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.d(str);
        try {
            JSONObject obj = new JSONObject(str);
            if (obj.getBoolean("success")) {
                activity.showToast("评论成功，请等待审核");
                // The null check covers a dialog that was never created. The isShowing check
                // avoids dismissing one that is already closed.
                if (activity.buyDialog != null && activity.buyDialog.isShowing()) {
                    activity.buyDialog.dismiss();
                }
                activity.commentInput.setText("");
            } else {
                activity.showToast(obj.getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
