/*
 * Whichever button was pressed, sets owner.allowNonWifi before calling startDownload on the
 * DownloadVideoUtil2 that showed the dialog.
 */
package com.talroza.wireless.utils;

import android.content.DialogInterface;

/**
 * 非wifi下载视频确认监听
 */
class Video2WifiConfirmListener implements DialogInterface.OnClickListener {

    final DownloadVideoUtil2 owner;

    Video2WifiConfirmListener(DownloadVideoUtil2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.allowNonWifi = true;
        owner.startDownload();
    }
}
