/*
 * Forwards both success and failure bodies of the homework load request to
 * CoursePicHomeWorkActivity.handleResponse. When the request finishes either way, it sets
 * emptyLayout's error type to 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class HomeworkLoadListener extends OnHttpLoadListener
{
    final CoursePicHomeWorkActivity activity;

    HomeworkLoadListener(CoursePicHomeWorkActivity coursePicHomeWorkActivity)
    {
        activity = coursePicHomeWorkActivity;
    }

    public void onFailure(String s)
    {
        activity.handleResponse(s);
    }

    public void onFinished()
    {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
    }

    public void onSuccess(String s)
    {
        activity.handleResponse(s);
    }
}
