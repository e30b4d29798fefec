/*
 * Turns the server's audio URL response into the Settings download queue and starts the first
 * download, which AudioDownloadHandler then continues file by file.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONObject;

class AudioUrlsLoadListener extends OnHttpLoadListener {
	final Settings settings;

	AudioUrlsLoadListener(Settings settings) {
		super();
		this.settings = settings;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			boolean success = json.getBoolean("success");
			if (success) {
				settings.stringList = JSON.parseArray(
						json.getString("audioUrls"), String.class);
				// An empty or missing list starts nothing, and parse errors are only printed, so
				// the status text keeps its old value.
				if (settings.stringList != null
						&& settings.stringList.size() > 0) {
					settings.downloadProgress = settings.stringList.size();
					settings.downloadTotal = 0;
					settings.downloadAudio(settings.stringList.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		settings.showToast(R.string.connection_errormsg);
		settings.zhentiStatusText.setText("获取数据失败 ");
	}
}
