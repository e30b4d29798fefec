/*
 * Runnable that sets QuestionCommonFragment's rootContainer to GONE when it runs, and does nothing
 * if the container is null.
 */
package com.talroza.wireless.fragments;

import android.view.View;

/**
 * 隐藏加载页
 *
 */
class HideLoadingViewRunnable implements Runnable
{
    final QuestionCommonFragment fragment;

    HideLoadingViewRunnable(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.rootContainer != null)
        {
            fragment.rootContainer.setVisibility(View.GONE);
        }
    }
}
