/*
 * Loads the course and refreshes CourseDetailNew with it. On success it parses "data" into
 * activity.courseInfo, updates the activity's views, and passes the new object to the first
 * fragment when that fragment is a CourseBaseFragment. A failed request is ignored, and onFinished
 * dismisses the progress dialog either way.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.fragments.CourseBaseFragment;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class CourseInfoLoadListener extends OnHttpLoadListener {
    final CourseDetailNew activity;

    CourseInfoLoadListener(CourseDetailNew activity) {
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
                activity.courseInfo = JSON.parseObject(obj.getString("data"), CourseInfo.class);
                activity.updateCourseView();
                if (activity.firstFragment instanceof CourseBaseFragment) {
                    ((CourseBaseFragment) activity.firstFragment).update(activity.courseInfo);
                }
                // This runs on every successful load. Each reload of an unbought course with an
                // open group purchase opens ShareGroupBuyActivity again with the course's share
                // URL.
                if (!activity.courseInfo.isIbuyed() && activity.courseInfo.isIopenGroup()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareUrl", activity.courseInfo.getShareUrl());
                    activity.openActivity(ShareGroupBuyActivity.class, bundle);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
