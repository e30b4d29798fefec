/*
 * Handles message 1, the value CacheClearThread sends when it is done. It closes the progress
 * dialog unless the activity is finishing, then shows a toast chosen by cacheCleanable.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ClearCacheHandler extends Handler {
	final Settings settings;

	ClearCacheHandler(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (!settings.isFinishing()) {
				settings.progressDialog.dismiss();
			} 
			if (settings.cacheCleanable) {
				Toast.makeText(settings, "减压完成", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(settings, "减压中断", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
