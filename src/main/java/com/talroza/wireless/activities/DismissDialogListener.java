/*
 * Button handler that only dismisses its dialog; the Settings reference is kept but never read.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final Settings settings;

	DismissDialogListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
