/*
 * Broadcast receiver for CourseSignUp. For any intent it receives it shows a toast, completes the
 * purchase and closes the activity, ignoring the intent's contents.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver extends BroadcastReceiver
{
    final CourseSignUp activity;

    PaySuccessReceiver(CourseSignUp courseSignUp)
    {
        activity = courseSignUp;
    }

    public void onReceive(Context context, Intent intent)
    {
        activity.showToast("\u652F\u4ED8\u6210\u529F");
        activity.finishPurchase();
        activity.finish();
    }
}
