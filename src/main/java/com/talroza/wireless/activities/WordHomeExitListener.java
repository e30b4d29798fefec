/*
 * Dialog button listener that dismisses the dialog first and then finishes WordHomePage.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class WordHomeExitListener implements android.content.DialogInterface.OnClickListener {

	final WordHomePage page;

	WordHomeExitListener(WordHomePage wordHomePage) {
		page = wordHomePage;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		page.finish();
	}
}
