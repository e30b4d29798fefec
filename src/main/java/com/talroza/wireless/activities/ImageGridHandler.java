/*
 * On message code 0 it shows the image grid's limit toast, which names AppConfig.IMAGE_NUM_LEFT as
 * the maximum number of images; all other codes are ignored.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;

class ImageGridHandler extends Handler {
    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The count is read when the message is handled, so it shows the value of
                // IMAGE_NUM_LEFT at that moment.
                Toast.makeText(activity, "最多选择" + AppConfig.IMAGE_NUM_LEFT + "张图片", 400).show();
                break;
            default:
                break;
        }
    }
}
