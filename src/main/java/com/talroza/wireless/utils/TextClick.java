/*
 * Clickable text span for answer corrections: a click opens a QuestionCorrectInfoDialog for the
 * stored info, and the text is drawn green when the info's type is 1, otherwise in
 * R.color.all_lan.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.QuestionCorrectInfo;
import com.talroza.wireless.views.QuestionCorrectInfoDialog;

/**
 * 答案纠错点击事件
 */
public class TextClick extends ClickableSpan{
	private Context context;
	private QuestionCorrectInfo correctInfo;

	public TextClick(Context context, QuestionCorrectInfo info) {
		this.context = context;
		this.correctInfo = info;
	}

	@Override
	public void onClick(View arg0) {
		new QuestionCorrectInfoDialog(context, correctInfo).show();  //显示答案纠错对话框
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		// super.updateDrawState is not called, so the span gets no default underline or link
		// color; only the color set here applies.
		if(correctInfo.getType() == 1) {
			ds.setColor(context.getResources().getColor(R.color.all_dlg_green));
		} else {
			ds.setColor(context.getResources().getColor(R.color.all_lan));
		}
	}
}
