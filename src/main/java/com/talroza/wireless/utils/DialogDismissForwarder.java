/*
 * Forwards a dialog's dismiss event to a DialogUtil dismiss listener and does nothing when no
 * listener was given, so callers may pass null.
 */
package com.talroza.wireless.utils;

import android.content.DialogInterface;

final class DialogDismissForwarder implements DialogInterface.OnDismissListener {
    
    final DialogUtil.OnDialogDissmissListener listener;
    
    
    DialogDismissForwarder(DialogUtil.OnDialogDissmissListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onDialogDismiss();
        }
    }
}
