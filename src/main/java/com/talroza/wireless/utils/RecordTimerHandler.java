/*
 * Runs two timers for the recording dialog: code 1 counts remaining seconds down once a second and
 * stops recording at zero, code 2 samples the recorder amplitude every 200 ms to refresh the
 * volume view.
 */
package com.talroza.wireless.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 录音定时器Handler
 */
class RecordTimerHandler extends Handler {

    final RecordDialog dialog;
    
    RecordTimerHandler(RecordDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            if (dialog.remainingSeconds > 0) {
                dialog.timerText.setText(dialog.remainingSeconds + "\"");
                dialog.tickHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                dialog.timerText.setText(dialog.remainingSeconds + "\"");
                dialog.stopRecording();
            }
            // The decrement also runs on the stopping tick, so from 2 the text shows 2, 1 and 0,
            // recording stops, and remainingSeconds ends at -1.
            dialog.remainingSeconds--;
            break;
        case 2:
            // 控制更新声音大小的频率
            dialog.volumeLevel = AudioRecorder.getInstence().getAmplitude();
            dialog.updateVolumeView();
            dialog.tickHandler.sendEmptyMessageDelayed(2, 200);
            break;
        default:
            break;
        }
    }
}
