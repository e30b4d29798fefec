/*
 * Touch listener for DoExerciseActivity that reports every event as consumed by returning true, so
 * the view's own touch handling never runs while it is attached.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class DisableTouchListener
    implements android.view.View.OnTouchListener
{
    final DoExerciseActivity activity;

    DisableTouchListener(DoExerciseActivity doexerciseactivity)
    {
        activity = doexerciseactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
