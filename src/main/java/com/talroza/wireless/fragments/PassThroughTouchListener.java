/*
 * Touch listener that returns false for every event, so the view's own touch handling, such as
 * clicks and scrolling, still runs.
 */
package com.talroza.wireless.fragments;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener
{
    final QuestionCommonFragment2 fragment;

    PassThroughTouchListener(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
