/*
 * Keeps the finish button's label in step with the selection count reported by the image grid
 * adapter, written as 完成(count/limit) with AppConfig.IMAGE_NUM_LEFT as the limit.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.adapters.ImageGridAdapter;
import com.talroza.wireless.application.AppConfig;

/**
 * 显示选择框进度
 */
class ImageGridProgressTextCallback implements ImageGridAdapter.TextCallback {

    final ImageGridActivity activity;

    ImageGridProgressTextCallback(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(int count) {
        activity.finishButton.setText("完成(" + count + "/"
                + AppConfig.IMAGE_NUM_LEFT + ")");
    }

}
