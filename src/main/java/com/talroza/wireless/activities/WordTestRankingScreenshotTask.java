/*
 * When run, captures the ranking screen joined with the header view through shotScreenAndJoint and
 * saves the resulting bitmap through FileUtil.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.FileUtil;

class WordTestRankingScreenshotTask implements Runnable {

    final WordTestRankingActivity activity;

    WordTestRankingScreenshotTask(WordTestRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileUtil.saveBitmap(activity.shotScreenAndJoint(activity.headerView));
    }
}
