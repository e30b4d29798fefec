/*
 * Confirming the dialog sets the owner's allowNonWifi to true before calling startDownload, so the
 * download starts with that flag already set.
 */
package com.talroza.wireless.utils;

import android.content.DialogInterface;

/**
 * 课程资源下载确认监听
 */
class CourseResDownloadConfirmListener implements DialogInterface.OnClickListener {
    
    final DownloadCourseResUtil owner;
    
    CourseResDownloadConfirmListener(DownloadCourseResUtil owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.allowNonWifi = true;
        owner.startDownload();
    }
}
