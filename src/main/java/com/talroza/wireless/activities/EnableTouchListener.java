/*
 * Counterpart to DisableTouchListener for DoExerciseActivity: it returns false for every event,
 * leaving touches unconsumed so the view handles them as usual.
 */
package com.talroza.wireless.activities;

import android.view.MotionEvent;
import android.view.View;

class EnableTouchListener
    implements android.view.View.OnTouchListener
{
    final DoExerciseActivity activity;

    EnableTouchListener(DoExerciseActivity doexerciseactivity)
    {
        activity = doexerciseactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }
}
