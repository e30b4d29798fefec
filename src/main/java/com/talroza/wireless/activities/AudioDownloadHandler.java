/*
 * Advances the audio download chain one file per message. Each message counts a finished file and
 * updates the percent label and bar. It then either marks the category's files as stored or starts
 * the next URL from stringList.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

class AudioDownloadHandler extends Handler {
	final Settings settings;

	AudioDownloadHandler(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		settings.downloadTotal++;
		// downloadTotal counts the files done and downloadProgress holds the list size, so 3 of 8
		// gives 37.5, truncated to 37.
		int progress = (int) (((double) settings.downloadTotal)
				/ settings.downloadProgress * 100);
		settings.zhentiStatusText.setText("正在下载 " + progress
				+ "%");
		settings.zhentiProgressBar.setProgress(progress);
		if (settings.downloadTotal >= settings.downloadProgress) {
			settings.zhentiStatusText.setText("下载完成 ");
			settings.zhentiProgressBar.setProgress(0);
			settings.downloadState = 2;
			PersistentUtil.setGlobalValue("zhenti_"+
							UserAccount.getInstance().getUser()
									.getCurrentCategoryId(),
					true);
		} else {
			settings.downloadAudio(settings.stringList
			 .get(settings.downloadTotal));
		}
	}
}
