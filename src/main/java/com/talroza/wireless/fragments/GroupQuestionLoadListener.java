/*
 * Handles the HTTP result of loading QuestionGroupFragment's answer list. Both success and failure
 * text go to handleAnswerListResponse, and the loading spinner is hidden when the request
 * finishes.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

/**
 * 加载完成后／回调
 *
 */
class GroupQuestionLoadListener extends OnHttpLoadListener
{
    final QuestionGroupFragment fragment;

    GroupQuestionLoadListener(QuestionGroupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String strMsg)
    {
        fragment.handleAnswerListResponse(strMsg);
        // A failure past the first page is treated as the end of the list; on page 1 only the
        // response handler reacts.
        if (fragment.otherAnswersPage > 1)
        {
            fragment.showToast(R.string.no_more_data);
        }
    }

    @Override
    public void onFinished()
    {
        super.onFinished();
        fragment.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String t)
    {
        fragment.handleAnswerListResponse(t);
    }
}
