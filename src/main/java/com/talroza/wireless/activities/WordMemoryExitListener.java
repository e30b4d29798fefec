/*
 * Dialog button listener that dismisses the dialog and then finishes WordMemoryList, so confirming
 * leaves the list screen.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class WordMemoryExitListener implements android.content.DialogInterface.OnClickListener {

    final WordMemoryList list;

    WordMemoryExitListener(WordMemoryList wordmemorylist) {
        list = wordmemorylist;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        list.finish();
    }
}
