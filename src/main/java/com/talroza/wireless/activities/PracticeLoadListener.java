/*
 * Sends both success and failure bodies of the practice detail request to
 * CoursePracticeDetail.handleResponse. When the request finishes either way, it sets emptyLayout's
 * error type to 4.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class PracticeLoadListener extends OnHttpLoadListener
{
    final CoursePracticeDetail detail;

    PracticeLoadListener(CoursePracticeDetail coursePracticeDetail)
    {
        detail = coursePracticeDetail;
    }

    public void onFailure(String s)
    {
        detail.handleResponse(s);
    }

    public void onFinished()
    {
        super.onFinished();
        detail.emptyLayout.setErrorType(4);
    }

    public void onSuccess(String s)
    {
        detail.handleResponse(s);
    }
}
