/*
 * Dialog button handler that only dismisses the dialog; the stored account is kept but never read
 * here.
 */
package com.talroza.wireless.utils;

import android.content.DialogInterface;

/**
 * 对话框关闭点击监听
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {
    
    final UserAccount account;
    
    DialogDismissClickListener(UserAccount account) {
        this.account = account;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
