/*
 * Handles the confirm button of a DialogUtil dialog: the dialog is dismissed first, then type 5
 * opens WebViewActivity on the URL stored as bindWeixinUrl, and any other type calls the confirm
 * listener if one was given.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.WebViewActivity;

/**
 * 对话框确认按钮点击监听
 */
final class DialogConfirmClickListener implements android.view.View.OnClickListener {
    final int type;
    final Dialog dialog;
    final Context context;
    final DialogUtil.OnConfirmClickListener listener;
    
    DialogConfirmClickListener(Dialog dialog, int type, Context context, DialogUtil.OnConfirmClickListener listener) {
        this.dialog = dialog;
        this.type = type;
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // For type 5 the listener is not called, even when it is set.
        if (type == 5) {
            String url = PersistentUtil.getGlobalValue("bindWeixinUrl", "");
            Intent starter = new Intent(context, WebViewActivity.class);
            starter.putExtra("URL", url);
            context.startActivity(starter);
        } else if (listener != null) {
            listener.onClickConfirm();
        }
    }
}
