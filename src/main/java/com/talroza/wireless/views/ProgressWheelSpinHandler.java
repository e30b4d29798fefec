/*
 * Drives ProgressWheel's spin: each message redraws the wheel and, while spinning is set, advances
 * progress by spinSpeed and schedules the next message after delayMillis on wheel.handler.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.os.Message;

class ProgressWheelSpinHandler extends Handler {

    final ProgressWheel wheel;

    ProgressWheelSpinHandler(ProgressWheel progressWheel) {
        wheel = progressWheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.invalidate();
        if (wheel.spinning) {
            wheel.progress += wheel.spinSpeed;
            // progress wraps to 0 only after exceeding 360, e.g. 355 + 10 = 365 becomes 0,
            // dropping the 5 past 360.
            if (wheel.progress > 360) {
                wheel.progress = 0;
            }
            wheel.handler.sendEmptyMessageDelayed(0, wheel.delayMillis);
        }
    }
}
