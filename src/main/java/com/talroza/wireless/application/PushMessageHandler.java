/*
 * Push message handler that reads the type extra of each incoming notification. It forwards the
 * type to the application's dispatch handler as a what-code, or saves it as a system message,
 * before building the default notification. Custom messages are not shown; a click-tracking task
 * is posted to the main looper instead.
 */
package com.talroza.wireless.application;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class PushMessageHandler extends UmengMessageHandler {

    final TKOnlineApplication application;

	PushMessageHandler(TKOnlineApplication app) {
        application = app;
    }

        @Override
        public void dealWithCustomMessage(final Context context, final UMessage msg) {
            // Posting to the main looper runs the tracker on that thread, whichever thread
            // delivered the message.
            new Handler(application.getMainLooper()).post(new MessageClickTracker(this,msg));
        }

        @Override
        public Notification getNotification(Context context, UMessage msg) {
            if(msg.extra!=null){
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    // Only the first type entry counts; the break after the chain ends the loop
                    // whether or not a value matched.
                    if(entry.getKey().equals("type")){
                        // Type 11 becomes what-code 1, which raises the new work counter; the
                        // other forwarded types keep their own number.
                        if(entry.getValue().equals("11")){
                            application.handler.sendEmptyMessage(1);
                        }
                        else if(entry.getValue().equals("33")){
                            application.handler.sendEmptyMessage(33);
                        }
                        else if(entry.getValue().equals("100")){
                            // Type 100 is written to the system message database right here, on
                            // the calling thread, not through the handler.
                            application.saveSystemMessage(msg);
                        }
                        else if(entry.getValue().equals("39")){
                            application.handler.sendEmptyMessage(39);
                        }
                        else if(entry.getValue().equals("37")){
                            application.handler.sendEmptyMessage(37);
                        }
                        else if(entry.getValue().equals("36")||entry.getValue().equals("42")||entry.getValue().equals("44")||entry.getValue().equals("45")||entry.getValue().equals("47")||entry.getValue().equals("48")||entry.getValue().equals("49")){
                            // The sender's icon address goes in obj, which the 1000 case casts to
                            // String.
                            Message message = new Message();
                            message.obj = msg.extra.get("src_user_icon");//头像地址
                            message.what = 1000;
                            application.handler.sendMessage(message);
                        }
                        else if(entry.getValue().equals("201")){
                            application.handler.sendEmptyMessage(201);
                        }
                        else if(entry.getValue().equals("56")){
                            application.handler.sendEmptyMessage(56);
                        }
                        break;
                    }
                }
            }
            return super.getNotification(context, msg);
        }
    }
