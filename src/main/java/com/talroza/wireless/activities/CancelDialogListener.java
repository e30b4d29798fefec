/*
 * Dialog button handler that only dismisses the dialog; the stored Settings reference is not used.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final Settings settings;

	CancelDialogListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
