/*
 * Notification click handler that opens the app at the address carried in the push message's url
 * extra. If no activities are open, it starts the package's launch intent with that address as the
 * uri extra. Otherwise it runs the default launch and then navigates through the activity manager.
 * Messages with no extras, or with an empty url, fall back to the default behaviour.
 */
package com.talroza.wireless.application;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class PushClickHandler extends UmengNotificationClickHandler {
    final TKOnlineApplication application;

	PushClickHandler(TKOnlineApplication context) {
        application = context;
    }

        @Override
        public void launchApp(Context context, UMessage msg) {
            String action = null;
            if(msg.extra!=null){
                // Only the first entry whose key is url is used, and the loop stops at it.
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    if(entry.getKey().equals("url")){
                        action = entry.getValue();
                        break;
                    }
                }
            }
            if(!TextUtils.isEmpty(action)){
                if(AppManager.getAppManager().getActivityCount()==0){
                    Intent i = context.getPackageManager().getLaunchIntentForPackage("com.talroza.ielts");
                    i.putExtra("uri", action);
                    context.startActivity(i);
                }else{
                    super.launchApp(context, msg);
                    AppManager.getAppManager().gotoActivity(application, action);
                }
            }else{
                super.launchApp(context, msg);
            }
        }
    }
