/*
 * Hands the course-detail reply to CourseSignUp.handleCourseDetail and shows a fixed
 * string-resource toast on failure. onFinished closes the progress dialog after either outcome.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class SignUpLoadListener extends OnHttpLoadListener
{
    final CourseSignUp activity;

    SignUpLoadListener(CourseSignUp courseSignUp)
    {
        activity = courseSignUp;
    }

    public void onFailure(String s)
    {
        activity.showToast(0x7f0b012a);
    }

    public void onFinished()
    {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    public void onSuccess(String s)
    {
        activity.handleCourseDetail(s);
    }
}
