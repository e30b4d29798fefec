/*
 * Keeps CacheVideoActivity's playlist state in step with playback broadcasts. On completion it
 * records the position and advances to the next section. On pause or resume it flips the adapter's
 * pause flag and the activity's playing field. Every branch also requires AppManager's current
 * activity to be a CacheVideoActivity, so broadcasts that arrive while another screen is on top
 * are ignored.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.SectionInfo;
import com.lidroid.xutils.util.LogUtils;

class CacheVideoPlaybackReceiver extends BroadcastReceiver {
    final CacheVideoActivity activity;
    CacheVideoPlaybackReceiver(CacheVideoActivity cacheVideoActivity) {

        activity =cacheVideoActivity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no sections there is nothing to advance through or mark, so every broadcast is
        // dropped.
        if (activity.sections == null || activity.sections.size() == 0) {
            return;
        }

        if (intent.getAction().equals("com.talroza.ielts.course_playing_complete") 
                && AppManager.getAppManager().currentActivity().getClass().equals(CacheVideoActivity.class)) {

            LogUtils.w(activity.playingIndex + "-------------" + activity.sections.size());
            // 当前播放的视频播放完，自动播放下一个
            if (activity.playingIndex != -1 
                    && activity.playingIndex < activity.sections.size() - 1) {
                activity.recordPosition();
                ++activity.playingIndex;
                activity.currentSection = (SectionInfo) activity.sections.get(activity.playingIndex);
                activity.playVideo(activity.currentSection.getVideo());
                //更新列表
                activity.adapter.setPlayingPosition(activity.playingIndex);
                activity.adapter.setInThePause(false);
            } else {
                activity.playing = false;
            }

        }  else if (intent.getAction().equals("com.talroza.ielts.course_pause") 
                && AppManager.getAppManager().currentActivity().getClass().equals(CacheVideoActivity.class)) {

            // 广播通知 暂停
            activity.adapter.setInThePause(true);
            activity.playing = false;
        } else if (intent.getAction().equals("com.talroza.ielts.course_goon_play") 
                && AppManager.getAppManager().currentActivity().getClass().equals(CacheVideoActivity.class)) {

            // 广播通知 继续
            activity.adapter.setInThePause(false);
            activity.playing = true;
        }
       
    }
}
