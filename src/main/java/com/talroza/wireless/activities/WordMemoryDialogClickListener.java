/*
 * Dialog button listener that starts WordMemoryList's word database download with the title and
 * message captured at construction, whichever button index is passed in.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class WordMemoryDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final WordMemoryList list;
    final String title;
    final String message;

    WordMemoryDialogClickListener(WordMemoryList wordmemorylist, String s, String s1) {
        list = wordmemorylist;
        title = s;
        message = s1;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        list.downloadWordDb(title, message);
    }
}
