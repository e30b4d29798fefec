/*
 * Runnable that passes the order string to Alipay's PayTask.pay. It hands the returned result
 * string, as message.obj, to CourseSignUp.payHandler, which decides what the activity does next.
 */
package com.talroza.wireless.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask
    implements Runnable
{
    final CourseSignUp activity;
    final String orderInfo;

    AlipayTask(CourseSignUp courseSignUp, String s)
    {
        activity = courseSignUp;
        orderInfo = s;
    }

    public void run()
    {
        String s = (new PayTask(activity)).pay(orderInfo);
        Message message = new Message();
        message.obj = s;
        activity.payHandler.sendMessage(message);
    }
}
