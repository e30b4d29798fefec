/*
 * Advances the real exam download one item per message, fetching the next exam detail by id until
 * realExamIndex reaches realExamTotal.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

class ZhentiDownloadHandler extends Handler {
	final Settings settings;

	ZhentiDownloadHandler(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		settings.realExamIndex++;
		// Only when isCategoryNotFour is false does this handler report progress and mark
		// completion. Otherwise it only fetches the remaining details and leaves the label
		// untouched.
		if (!settings.isCategoryNotFour) {
			int progress = (int) (((double) settings.realExamIndex)
					/ settings.realExamTotal * 100);
			settings.zhentiStatusText.setText("正在下载 " + progress
					+ "%");
			settings.zhentiProgressBar.setProgress(progress);
			if (settings.realExamIndex >= settings.realExamTotal) {
				settings.zhentiStatusText.setText("下载完成 ");
				settings.zhentiProgressBar.setProgress(0);
				settings.downloadState = 2;
				PersistentUtil.setGlobalValue("zhenti_"
						+ UserAccount.getInstance().getUser()
								.getCurrentCategoryId(),
						true);
			} else {
				settings.loadRealExamDetail(""
						+ settings.realExamList
								.get(settings.realExamIndex).getId());
			}
		} else {
			if (settings.realExamIndex < settings.realExamTotal) {
				settings.loadRealExamDetail(""
						+ settings.realExamList
								.get(settings.realExamIndex).getId());
			}
		}
	}
}
