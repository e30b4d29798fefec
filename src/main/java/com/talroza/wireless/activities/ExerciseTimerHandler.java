/*
 * Runs two timers for DoExerciseActivity through the activity's handler. A message with what 1
 * steps a countdown held in retryLimit and swaps hintImage once a second. A message with what 0
 * updates an elapsed-time label from unusedCounter each second and reposts itself. When the
 * countdown reaches zero it starts the elapsed timer.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

class ExerciseTimerHandler extends Handler
{
    final DoExerciseActivity activity;

    ExerciseTimerHandler(DoExerciseActivity doexerciseactivity)
    {
        activity = doexerciseactivity;
    }

    public void handleMessage(Message message)
    {
        if(message.what == 1)
        {
            // countdown before the exercise timer starts
            activity.retryLimit = activity.retryLimit - 1;
            // Each step decrements first, so a starting retryLimit of 3 shows the two images at 2
            // and 1 and hides hintLayer at 0. Any other value posts nothing, which ends the loop.
            switch(activity.retryLimit)
            {
            case 0:
                activity.hintLayer.setVisibility(8);
                activity.handler.sendEmptyMessage(0);
                break;

            case 1:
                activity.hintImage.setImageResource(0x7f020104);
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
                break;

            case 2:
                activity.hintImage.setImageResource(0x7f020105);
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
                break;

            default:
                break;
            }
        } else
        {
            // The label formats the counter before it is incremented, so the first tick shows the
            // starting value.
            activity.hintText.setText((new StringBuilder()).append("(\u5DF2\u7528\u65F6\uFF1A").append(StringUtils.postionToTime(activity.unusedCounter)).append(")").toString());
            activity.unusedCounter = 1 + activity.unusedCounter;
            activity.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
