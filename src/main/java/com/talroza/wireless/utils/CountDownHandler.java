/*
 * Drives a once-per-second countdown for TimeCountDownUtil: each message whose what matches the
 * timer's id shows the suffix plus the remaining time, decrements the seconds and reschedules
 * itself. At zero it shows 00:00 and fires the time-over listener.
 */
package com.talroza.wireless.utils;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.common.utils.StringUtils;

/**
 * 倒计时显示Handler
 */
class CountDownHandler extends Handler {
    
    final TimeCountDownUtil timer;
    
    CountDownHandler(TimeCountDownUtil timer) {
        this.timer = timer;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == timer.messageId) {
            if (timer.countSeconds > 0) {
                timer.countView.setText(timer.suffix + StringUtils.postionToTime(timer.countSeconds));
                // Decrement after display, so a start of 3 shows times for 3, 2 and 1 and then
                // 00:00 on the fourth message.
                timer.countSeconds--;
                // 延迟1000毫秒
                timer.countHandler.sendEmptyMessageDelayed(timer.messageId, 1000);
            } else {
                timer.countView.setText(timer.suffix + "00:00");
                if (timer.overListener != null) {
                    timer.overListener.onTimeOver();
                }
            }
        }
    }
};
