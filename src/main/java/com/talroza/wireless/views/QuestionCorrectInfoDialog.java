/*
 * Shows a dialog with two lines, the original text and the correction comments from a
 * QuestionCorrectInfo, each led by a three-character label drawn in the holo_blue color. The
 * constructor only stores the info and context, and onCreate builds both styled strings once the
 * layout is set.
 */
package com.talroza.wireless.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.QuestionCorrectInfo;

public class QuestionCorrectInfoDialog extends Dialog {
	
	private QuestionCorrectInfo questionInfo;
	private Context context;

	public QuestionCorrectInfoDialog(Context context, QuestionCorrectInfo questionInfo) {
		super(context, R.style.mydialog);
		this.questionInfo=questionInfo;
		this.context=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_question_correct_info);
		TextView txtOrigin = (TextView)findViewById(R.id.txt_origin);
		TextView txtCmt = (TextView)findViewById(R.id.txt_cmt);
		// One ColorStateList serves both labels; each span gets its own TextAppearanceSpan
		// instance.
		ColorStateList holo_blue = ColorStateList.valueOf(context.getResources().getColor(R.color.holo_blue));
		
		SpannableStringBuilder originalBuidler = new SpannableStringBuilder("原文：" + questionInfo.getText());
		// A null family with zero style and size leaves those from the TextView, so only the text
		// color changes.
		TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null, 0, 0, holo_blue, null);
		// Indices 0 to 3 cover exactly the three-character label; EXCLUSIVE_INCLUSIVE means text
		// inserted right after the label would take the color as well.
		originalBuidler.setSpan(appearanceSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txtOrigin.setText(originalBuidler);
		
		SpannableStringBuilder commentBuidler = new SpannableStringBuilder("批改：" + questionInfo.getCmts());
		commentBuidler.setSpan(new TextAppearanceSpan(null, 0, 0, holo_blue, null), 0,3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txtCmt.setText(commentBuidler);
	}
}
