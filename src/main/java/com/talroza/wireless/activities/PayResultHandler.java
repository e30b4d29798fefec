/*
 * Receives the Alipay result string that AlipayTask posts and wraps it in PayResult to read its
 * result status. Status 9000 completes the purchase and closes CourseSignUp. Status 8000 shows a
 * toast without finishing, and every other status shows a different toast.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talroza.wireless.beans.PayResult;

class PayResultHandler extends Handler
{
    final CourseSignUp activity;

    PayResultHandler(CourseSignUp courseSignUp)
    {
        activity = courseSignUp;
    }

    public void handleMessage(Message message)
    {
        PayResult payresult = new PayResult((String)message.obj);
        String s = payresult.getResultStatus();
        if(TextUtils.equals(s, "9000"))
        {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "\u652F\u4ED8\u6210\u529F", 0).show();
            activity.finishPurchase();
            activity.finish();
        } else
        if(TextUtils.equals(s, "8000"))
            Toast.makeText(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
        else
            Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", 0).show();
    }
}
