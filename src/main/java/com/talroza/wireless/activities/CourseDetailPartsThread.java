/*
 * Walks every open time of the current course on a background thread. For each PartsGroup it
 * passes the recordings and then the livings to activity.cacheSectionVideos, so that work runs off
 * the UI thread too. It returns at once when there is no course or no open times, and it skips
 * null entries and null groups.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.beans.OpenTimes;
import com.talroza.wireless.beans.PartsGroup;

class CourseDetailPartsThread extends Thread {
    final CourseDetailNew activity;

    CourseDetailPartsThread(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.courseInfo == null || activity.courseInfo.getTheOpenTimesV2() == null || activity.courseInfo.getTheOpenTimesV2().size
                () <= 0) {
            return;
        }
        for (int i = 0; i < activity.courseInfo.getTheOpenTimesV2().size(); i++) {
            OpenTimes open = activity.courseInfo.getTheOpenTimesV2().get(i);
            if (open != null && open.getPartsGroup() != null) {
                PartsGroup parts = open.getPartsGroup();
                if (parts != null) {
                    activity.cacheSectionVideos(parts.getRecordings());
                    activity.cacheSectionVideos(parts.getLivings());
                }
            }
        }
    }
}
