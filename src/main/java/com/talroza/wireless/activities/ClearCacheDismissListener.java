/*
 * When the cache progress dialog is dismissed, sets skipCacheCleanup on the Settings reached
 * through the click listener that created it.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class ClearCacheDismissListener implements
		DialogInterface.OnDismissListener {
	final ClearCacheClickListener clickListener;

	ClearCacheDismissListener(ClearCacheClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		clickListener.settings.skipCacheCleanup = true;
	}
}
