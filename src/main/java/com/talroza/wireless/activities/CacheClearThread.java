/*
 * Runs as a background job that deletes cached files and the cached video section table. When done
 * it posts message 1 to Settings.cleanupHandler so the UI thread can finish up.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.android.cache.CacheHelper;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TkTextUtil;
import com.lidroid.xutils.DbUtils;

import java.io.File;

class CacheClearThread extends Thread {
	final Settings settings;

	CacheClearThread(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void run() {
		String userpath = CacheHelper.instance.getCacheRootDir();
		// Delete cached files and the cached video section table
		if (!TkTextUtil.isNullOrEmpty(userpath)) {
			File file = new File(userpath);
			if (file.exists()) {
				settings.deleteCacheDir(file);
			}
			settings.deleteCacheDir(new File(
					AppConfig.AUDIO_CACHE_DIR));
			settings.deleteCacheDir(new File(
					AppConfig.IMAGE_CACHE_DIR));
			settings.deleteCacheDir(new File(
					AppConfig.IMAGE_TEMP_DIR));
			// This is the same key that WordAudioDownloadCallback sets to true on success; setting
			// it false here records that the cached audio is gone.
			PersistentUtil.setGlobalValue("isWordAudioDbDownload",
					false);
			DbUtils db;
			try {
				db = DbUtils.create(settings, "cache_video.db");
				db.dropTable(SectionInfo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
			settings.cleanupHandler
					.sendEmptyMessage(1);
		}
	}
}
