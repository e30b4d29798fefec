/*
 * Runnable that the push message handler posts to the main looper for each custom push message. It
 * reports a click on that message to the push library's tracker, then stores true under the global
 * notification key.
 */
package com.talroza.wireless.application;

import com.talroza.wireless.utils.PersistentUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTracker implements Runnable {

    final PushMessageHandler owner;
    final UMessage message;
    MessageClickTracker(PushMessageHandler handler,UMessage msg) {
        owner = handler;
        message = msg;
    }

                    @Override
                    public void run() {
                        UTrack.getInstance(owner.application.getApplicationContext()).trackMsgClick(message);
                        PersistentUtil.setGlobalValue("notification", true);
                    }
                }
