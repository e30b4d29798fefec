/*
 * Starts cache clearing after the user confirms. It broadcasts a clear-cache action, sets the
 * Settings flags the result handler reads, shows a progress dialog, and then launches
 * CacheClearThread.
 */
package com.talroza.wireless.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
	final Settings settings;

	ClearCacheClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent();
		intent.setAction("com.talroza.ielts.clearcache");
		settings.sendBroadcast(intent);
		settings.skipCacheCleanup = false;
		settings.cacheCleanable = true;
		settings.progressDialog = new ProgressDialog(
				settings);
		settings.progressDialog.setTitle("清除缓存");
		settings.progressDialog.setMessage("减压中...");
		Thread clearCacheThread = new CacheClearThread(
				settings);
		// The dismiss listener is attached before show(), and the thread starts last so the dialog
		// already exists when its completion message arrives.
		settings.progressDialog
				.setOnDismissListener(new ClearCacheDismissListener(this));
		settings.progressDialog.show();
		clearCacheThread.start();
	}
}
