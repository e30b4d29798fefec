/*
 * Passes the course-detail response to handleCourseDetail on both success and failure. Failure
 * shows a toast first, so handleCourseDetail must cope with the failure string. onFinished sets
 * the empty layout to error type 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class CourseDetailLoadListener extends OnHttpLoadListener {
    final CourseDetailNew activity;

    CourseDetailLoadListener(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        activity.showToast(R.string.getcourse_detail_fail);
        activity.handleCourseDetail(str);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
    }

    @Override
    public void onSuccess(String str) {
        activity.handleCourseDetail(str);
    }
}
