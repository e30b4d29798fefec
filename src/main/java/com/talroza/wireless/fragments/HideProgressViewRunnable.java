/*
 * Runnable that hides QuestionCommonFragment2's contentRoot by setting it GONE when run, skipping
 * the call if that view is null.
 */
package com.talroza.wireless.fragments;

import android.view.View;

/**
 * 隐藏加载页
 *
 */
class HideProgressViewRunnable implements Runnable
{
    final QuestionCommonFragment2 fragment;

    HideProgressViewRunnable(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.contentRoot != null)
        {
            fragment.contentRoot.setVisibility(View.GONE);
        }
    }
}
