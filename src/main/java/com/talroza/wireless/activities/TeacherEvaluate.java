/*
 * Lets a user rate a teacher with four star bars and a written comment, then posts them as a
 * multipart form. initView reads the teacher id from the teacherid extra and finds the inputs, and
 * a click on the submit button runs submitEvaluation. The request's listener receives the activity
 * together with the submitted text and ratings.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

/**
 * @desc 老师评论
 */
public class TeacherEvaluate extends BaseActivity {
	/**
	 * Taken from the launching intent, where TeacherCenter puts it under teacherid.
	 */
	private String teacherId;
	private RatingBar attitudeBar,contentBar,designBar,qualityBar;
	private EditText evaluationInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_evaluate);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("评价");
		teacherId=getIntent().getStringExtra("teacherid");
		attitudeBar=getViewById(R.id.teacher_evaluate_attitude);
		contentBar=getViewById(R.id.teacher_evaluate_content);
		designBar=getViewById(R.id.teacher_evaluate_design);
		qualityBar=getViewById(R.id.teacher_evaluate_quality);
		evaluationInput=getViewById(R.id.teacher_evaluate_input);
		getViewById(R.id.teacher_evaluate_submit, true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.teacher_evaluate_submit:
			submitEvaluation();
			break;
		}
	}
	
	private void submitEvaluation(){
		float attitude=attitudeBar.getRating();
		float content=contentBar.getRating();
		float design=designBar.getRating();
		float quality=qualityBar.getRating();
		final String evaluation=evaluationInput.getText().toString().trim();
		// Blank or whitespace-only text blocks submission. The ratings have no such check, so zero
		// stars are accepted.
		if(StringUtils.isEmpty(evaluation)){
			showToast("你还没有输入任何评价呢");
			return;
		}
		BkzRequestParams params=new BkzRequestParams();
		MultipartEntity me=new MultipartEntity();
		try {
			// teacherId+"" turns a missing extra into the text "null" rather than failing. Ratings
			// are sent as float text, e.g. four stars becomes "4.0".
			me.addPart("teacherid", new StringBody(teacherId+""));
			me.addPart("attitude", new StringBody(attitude+""));
			me.addPart("content", new StringBody(content+""));
			me.addPart("desgin", new StringBody(design+""));
			me.addPart("quality", new StringBody(quality+""));
			me.addPart("evaluation", new StringBody(evaluation));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.setBodyEntity(me);
		HttpUtil http = new HttpUtil();
        // The listener gets the submitted values, so they are still available when the server
        // responds.
        http.send(HttpMethod.POST, AppConfig.URL_TO_EVALUATE,params,new TeacherEvaluateSubmitListener(this,evaluation,attitude,content,design,quality));
	}

}
