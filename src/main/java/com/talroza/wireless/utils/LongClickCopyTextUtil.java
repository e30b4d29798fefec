/*
 * Copies the pressed view's text to the clipboard and confirms with a toast; returning true
 * consumes the long click.
 */
package com.talroza.wireless.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 长按复制文字
 */
public class LongClickCopyTextUtil implements View.OnLongClickListener {

	@Override
	public boolean onLongClick(View v) {
		Context context = v.getContext();
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Attach only to a TextView, since any other view fails this cast.
		cmb.setPrimaryClip(ClipData.newPlainText(null, ((TextView) v).getText()));
		Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
		return true;
	}
}
