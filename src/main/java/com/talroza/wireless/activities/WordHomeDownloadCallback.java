/*
 * Tracks a word database download for WordHomePage. Progress goes to the page's progress dialog,
 * and failure shows a toast and closes the dialog. Success closes the dialog and starts memorizing
 * for groupId when pendingDownloads is positive.
 */
package com.talroza.wireless.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class WordHomeDownloadCallback extends RequestCallBack<File> {

	final WordHomePage page;

	WordHomeDownloadCallback(WordHomePage wordHomePage) {
		page = wordHomePage;
	}

	public void onFailure(HttpException httpexception, String s) {
		Toast.makeText(page.getApplicationContext(), "下载失败", Toast.LENGTH_LONG)
				.show();
		if (page.progressDialog != null && page.progressDialog.isShowing()) {
			page.progressDialog.dismiss();
			page.progressDialog = null;
		}
	}

	public void onLoading(long l, long l1, boolean flag) {
		if (page.progressDialog != null) {
			// The long total and current values are cast to int for the dialog, so sizes above
			// Integer.MAX_VALUE wrap.
			page.progressDialog.setMax((int) l);
			page.progressDialog.setProgress((int) l1);
		}
	}

	public void onStart() {
	}

	public void onSuccess(ResponseInfo<File> responseinfo) {
		// startMemorize runs only if the dialog was still showing, so a success that arrives after
		// the dialog was dismissed does nothing.
		if (page.progressDialog != null && page.progressDialog.isShowing()) {
			page.progressDialog.dismiss();
			page.progressDialog = null;
			if (page.pendingDownloads > 0)
				page.startMemorize((new StringBuilder()).append(
						page.groupId).toString());
		}
	}

}
