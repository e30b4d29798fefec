/*
 * Touch listener that returns true for every event, so the view it is set on reports each touch as
 * handled and its own touch handling does not run.
 */
package com.talroza.wireless.fragments;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener
{
    final QuestionCommonFragment2 fragment;

    ConsumeTouchListener(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // 消费触摸事件
        return true;
    }
}
