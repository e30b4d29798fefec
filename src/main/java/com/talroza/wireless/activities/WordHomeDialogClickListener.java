/*
 * Dialog button listener that starts WordHomePage's word database download, passing on the title
 * and message strings captured when the listener was created.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class WordHomeDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final WordHomePage page;
    final String title;
    final String message;

    WordHomeDialogClickListener(WordHomePage view, String s, String s1) {
        page = view;
        title = s;
        message = s1;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        page.downloadWordDb(title, message);
    }
}
