/*
 * Handler that turns what-codes sent by the push message handler into local broadcasts, first
 * updating stored counters for some codes. It is created as a field initialiser of the application
 * object, so it is bound to the looper of the thread that constructs that object.
 */
package com.talroza.wireless.application;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.PreferenceUtils;

class MessageDispatchHandler extends Handler {

    final TKOnlineApplication application;

	MessageDispatchHandler(TKOnlineApplication app) {
        application = app;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fresh intent per message whose action stays null for unlisted codes such as 56, so
        // those produce no broadcast.
        Intent intent = new Intent();
        switch (msg.what) {
            case 1:
                // Read-increment-write of a preference that defaults to 0, so the first message
                // stores 1 and a stored 4 becomes 5.
                int newCount = PreferenceUtils.getPrefInt(application.getApplicationContext(), "new_work_count", 0);
                newCount++;
                PreferenceUtils.setPrefInt(application.getApplicationContext(), "new_work_count", newCount);
                intent.setAction("com.talroza.ielts.notifyworkcount");
                break;
            // Codes 33, 37 and 39 all map to the same broadcast action.
            case 33:
                intent.setAction("com.talroza.ielts.teacher_video");
                break;
            case 37:
                intent.setAction("com.talroza.ielts.teacher_video");
                break;
            case 39:
                intent.setAction("com.talroza.ielts.teacher_video");
                break;
            case 201:
                intent.setAction("com.talroza.ielts.new_system_msg");
                break;
            case 1000:
                // msg.obj must be a String or null, or this cast throws. The icon address is saved
                // before the square message counter is raised, again from 0 to 1 on first use.
                PreferenceUtils.setPrefString(application.getApplicationContext(), "src_user_icon", (String) msg.obj);
                int messageCount = PreferenceUtils.getPrefInt(application.getApplicationContext(), "sp_square_msg_count", 0);
                messageCount++;
                PreferenceUtils.setPrefInt(application.getApplicationContext(), "sp_square_msg_count", messageCount);
                intent.setAction("com.talroza.ielts.system_message_unread");
                break;
            default:
                break;
        }
        if (intent.getAction() != null) {
            application.sendBroadcast(intent);
        }
    }
}
