/*
 * One confirm handler serves two dialogs. With startDownload set it begins the exam material
 * download; otherwise it toggles the word audio download.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class DownloadConfirmListener implements
		DialogInterface.OnClickListener {
	final Settings settings;
	final boolean startDownload;

	DownloadConfirmListener(Settings settings, boolean startDownload) {
		this.settings = settings;
		this.startDownload = startDownload;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		if (startDownload) {
			settings.zhentiStatusText.setText("准备下载 ");
			// State 3 resumes through audioPlayHandler. Any other state loads the exam list, and
			// also the audio URL list when isCategoryNotFour is set.
			if (settings.downloadState == 3) {
				settings.audioPlayHandler.sendEmptyMessage(1);
			} else {
				settings.loadRealExamList();
				if (settings.isCategoryNotFour) {
					settings.loadZhentiAudioList();
				}
			}
		} else {
			settings.toggleWordAudioDownload();
		}
	}
}
