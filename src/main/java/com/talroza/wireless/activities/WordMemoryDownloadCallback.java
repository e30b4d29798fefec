/*
 * Follows a word database download for WordMemoryList through its progress dialog. Loading updates
 * the dialog's max and progress, and failure shows a toast and closes the dialog. Success closes
 * the dialog and reloads the words from the database.
 */
package com.talroza.wireless.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class WordMemoryDownloadCallback extends RequestCallBack<File> {
    final WordMemoryList list;
    WordMemoryDownloadCallback(WordMemoryList wordmemorylist) {
        super();
        list = wordmemorylist;
    }

    public void onFailure(HttpException httpexception, String s) {
        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(list.getApplicationContext(), "下载失败", 1).show();
        if (list.progressDialog != null && list.progressDialog.isShowing()) {
            list.progressDialog.dismiss();
            list.progressDialog = null;
        }
    }

    public void onLoading(long l, long l1, boolean flag) {
        if (list.progressDialog != null) {
            list.progressDialog.setMax((int) l);
            list.progressDialog.setProgress((int) l1);
        }
    }

    public void onStart() {
    }

    public void onSuccess(ResponseInfo<File> responseinfo) {
        // loadWordsFromDb runs only if the dialog was still showing, so a success that arrives
        // after the dialog was dismissed or cleared loads nothing.
        if (list.progressDialog != null && list.progressDialog.isShowing()) {
            list.progressDialog.dismiss();
            list.progressDialog = null;
            list.loadWordsFromDb();
        }
    }
}
