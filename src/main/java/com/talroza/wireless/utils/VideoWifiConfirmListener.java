/*
 * Whichever button was pressed, sets owner.allowNonWifi before calling startDownload on the
 * DownloadVideoUtil that showed the dialog.
 */
package com.talroza.wireless.utils;

import android.content.DialogInterface;

/**
 * 非wifi下载视频确认监听
 */
class VideoWifiConfirmListener implements DialogInterface.OnClickListener {

    final DownloadVideoUtil owner;

    VideoWifiConfirmListener(DownloadVideoUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.allowNonWifi = true;
        owner.startDownload();
    }
}
