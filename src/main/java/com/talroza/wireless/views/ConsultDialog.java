/*
 * Dialog that shows a question's content above an input field and offers cancel and confirm
 * buttons. onCreate sets the layout and then binds the views, so initViews runs only after the
 * content exists. Cancel dismisses the dialog; confirm starts EditQuestionActivity with the
 * question serialized under the key "QuestionInfo" and then dismisses. The question may be null
 * when the one-argument constructor is used.
 */
package com.talroza.wireless.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.ielts.R;
import com.talroza.wireless.activities.EditQuestionActivity;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;

/**
 * 咨询自定义dialog
 */
public class ConsultDialog extends Dialog implements View.OnClickListener {

	/**	 小题  */
	private QuestionInfo questionInfo;
	/**	 取消文本  */
	private TextView cancelButton;
	/**	 确定文本  */
	private TextView confirmButton;
	/**  题目文本 */
	private TextView questionText;
	/**  输入文本 */
	private EditText questionEdit;
	/**	 上下文  */
	private Context context;

	/**
	 * Without a question, the content text keeps its layout default and confirm passes a null
	 * extra.
	 */
	public ConsultDialog(Context context) {
		super(context, R.style.ConsultDialogStyle);
		this.context = context;
	}

	public ConsultDialog(Context context, QuestionInfo questionInfo) {
		super(context, R.style.ConsultDialogStyle);
		this.context = context;
		this.questionInfo = questionInfo;
	}

	private void initViews() {
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		confirmButton = (TextView) findViewById(R.id.confirm_button);

		questionEdit = (EditText) findViewById(R.id.question_edit);
		// Input goes through a MyInputFilter built with 60.
		questionEdit.setFilters(new InputFilter[]{ new MyInputFilter(60) });

		questionText = (TextView) findViewById(R.id.question_text);
		// The question text is replaced only when a question exists and its content is non-empty.
		if (questionInfo != null) {
			if (!StringUtils.isEmpty(questionInfo.getContent())) {
				questionText.setText(questionInfo.getContent());
			}
		}

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_button:
			dismiss();
			break;
		case R.id.confirm_button:
			// 修改题目跳转
			Intent intent = new Intent(context,EditQuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("QuestionInfo", questionInfo);
			intent.putExtras(bundle);
			context.startActivity(intent);

			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		// findViewById searches the content set just above, so initViews must come after
		// setContentView.
		initViews();
	}
}
