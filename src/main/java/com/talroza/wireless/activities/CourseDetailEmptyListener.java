/*
 * Serves as the callback for CourseDetailNew requests whose outcome is not used. Both onSuccess
 * and onFailure do nothing.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

/**
 * 占位，占位用
 *
 */
class CourseDetailEmptyListener extends OnHttpLoadListener {
    final CourseDetailNew activity;

    CourseDetailEmptyListener(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {

    }

    @Override
    public void onSuccess(String str) {
    }
}
