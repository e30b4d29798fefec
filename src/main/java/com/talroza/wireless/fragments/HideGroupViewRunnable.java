/*
 * Runnable that sets QuestionGroupFragment's contentView to GONE when it runs, doing nothing if
 * that view is still null.
 */
package com.talroza.wireless.fragments;

import android.view.View;

/**
 * 隐藏加载页
 *
 */
class HideGroupViewRunnable implements Runnable
{
    final QuestionGroupFragment fragment;

    HideGroupViewRunnable(QuestionGroupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.contentView != null)
        {
            fragment.contentView.setVisibility(View.GONE);
        }
    }
}
