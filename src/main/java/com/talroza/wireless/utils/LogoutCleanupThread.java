/*
 * Runs the later part of logout on its own thread: it logs out of the chat service, then wipes
 * stored global values and preferences while carrying a few values across the wipe.
 */
package com.talroza.wireless.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talroza.wireless.theme.ThemeManager;
import com.easemob.chat.EMChatManager;

/**
 * 注销清除数据线程
 */
class LogoutCleanupThread extends Thread {
    
    final LogoutConfirmListener logoutListener;
    
    LogoutCleanupThread(LogoutConfirmListener logoutListener) {
        this.logoutListener = logoutListener;
    }
    
    @Override
    public void run() {
        EMChatManager.getInstance().logout();
        // These values are read before CleanAllGlobalValue and written back afterwards, so they
        // survive logout; moving the reads after the wipe would lose them.
        String userActionForHome = PersistentUtil.getGlobalValue("userAction", "");
        String userActionForCourse = PersistentUtil.getGlobalValue("userActionForCourse", "");
        String qaTags = PersistentUtil.getGlobalValue("qaTags", "");
        PersistentUtil.setGlobalValue("NONEWS", true);
        String wordsJson = PersistentUtil.getGlobalValue("daylyWords");
        PersistentUtil.CleanAllGlobalValue();
        PreferenceUtils.clearPreference(logoutListener.account.context);
        PersistentUtil.setGlobalValue("daylyWords", wordsJson);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(logoutListener.activity);
        // The default shared preferences are not wiped here; these two keys are set explicitly,
        // with the version code taken from PhoneInfo.
        sharedPrefs.edit().putBoolean("guideShowed", true).commit();
        sharedPrefs.edit().putInt("LastLoadVersion", PhoneInfo.getAppInfo().versionCode).commit();
        PersistentUtil.setGlobalValue("userAction", userActionForHome);
        PersistentUtil.setGlobalValue("userActionForCourse", userActionForCourse);
        PersistentUtil.setGlobalValue("qaTags", qaTags);
        ThemeManager.getInstance().changeTheme("");
    }
}
