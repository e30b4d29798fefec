/*
 * Shows the score summary of a finished homework or exam and routes to the next screen. initView
 * reads the launching intent's extras and fills the choice-question section with a percent ring
 * and counts and the subjective section with a count and score. A section whose count is zero is
 * hidden, and the review button is hidden unless isPiGai is set. onClick opens RealExamDetail when
 * a CourseHomework was passed, or otherwise DoExerciseActivity with the question list, sometimes
 * narrowed to questions that have comments. Every path finishes this screen.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.CircleProgressBar2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeworkResultActivity extends BaseActivity{

	/**
	 * Decides whether the review button stays visible, and is read once from the intent in
	 * initView.
	 */
	private boolean isPiGai = false;//是否批改
	private String id;
	private String examTestId;
	private String examTestQuestions;
	CourseHomework homework;
	/**
	 * Only consulted by the btn_zhishi click when no CourseHomework was passed: then the screen
	 * just closes instead of reopening the exercise.
	 */
	private boolean justNowFinished = false;//是否刚完成作业的
	/* (non-Javadoc)
	 * @see com.talroza.wireless.activities.BaseActivity#initView()
	 */
	@Override
	protected void initView() {
		super.initView();
		View subjectivoView = getViewById(R.id.view_subjectivo);
		View choiceView = getViewById(R.id.view_choice);
		TextView choiceView1 = (TextView)getViewById(R.id.tv_choice_count_total);
		TextView choiceView2 = (TextView)getViewById(R.id.tv_choice_count_rightcount);
		TextView subjectivoView1 = (TextView)getViewById(R.id.tv_subjectivo_count);
		TextView subjectivoView2 = (TextView)getViewById(R.id.tv_subjectivo_score);
		CircleProgressBar2 progressBar = (CircleProgressBar2)getViewById(R.id.cpb_pb);
		progressBar.setColorScheme(getResources().getColor(R.color.pb_yellow), getResources().getColor(R.color.pb_gray));
		// The ring's stroke scales with the screen: one twenty-fourth of the width less 1 dp.
		progressBar.setmCpbStrokeWidth((TDevice.getScreenWidth() - TDevice.dpToPixel(1)) / 24);
		View pigaiBtn = getViewById(R.id.btn_pigai, true);
		getViewById(R.id.btn_zhishi, true);
		justNowFinished = getIntent().getBooleanExtra("justNowFinished", false);
		isPiGai = getIntent().getBooleanExtra("isPiGai", false);
		homework = (CourseHomework)getIntent().getSerializableExtra("CourseHomework");
		id = getIntent().getStringExtra("id");
		examTestId = getIntent().getStringExtra("examTestId");
		examTestQuestions = getIntent().getStringExtra("examTestQuestions");
		// The counts arrive as one JSON string; a missing key or a null string throws, is printed
		// and leaves both sections with their layout defaults.
		String countJson = (String) getIntent().getSerializableExtra("courseHomeworkCount");
		try{
			JSONObject jsonObject = new JSONObject(countJson);
			int choiceCount = jsonObject.getInt("choiceCount");//选择题
			int correctChoiceCount = jsonObject.getInt("correctChoiceCount");//正确数
			int subjectivoCount = jsonObject.getInt("subjectiveCount");//主观题
			int subjectivoScore = jsonObject.getInt("subjectiveScore");//主观题
			int subjectivoTotalScore = jsonObject.getInt("subjectiveTotalScore");//主观题
			int correctChoicePercent = jsonObject.getInt("correctChoicePercent");
			// With no choice questions the whole choice section is hidden; otherwise the ring
			// shows the server's correct percent, e.g. 80 gives an 80% ring with "80%" as its
			// label.
			if(choiceCount > 0){
				progressBar.setProgress(correctChoicePercent);
				progressBar.setRightPercent(correctChoicePercent+"%");
				choiceView1.setText(choiceCount+"道");
				choiceView2.setText(correctChoiceCount+"道");
			}else{
				choiceView.setVisibility(View.GONE);
			}
			if(subjectivoCount > 0){
				subjectivoView1.setText(subjectivoCount+"道");
				// Shown as score over total, e.g. 12 and 20 give "12/20分".
				subjectivoView2.setText(subjectivoScore+"/"+subjectivoTotalScore+"分");
			}else{
				subjectivoView.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// The review button is fetched with the click flag in every case and only hidden here, so
		// it still exists in the layout.
		if(!isPiGai){
			pigaiBtn.setVisibility(View.GONE);
		}

	}

	/* (non-Javadoc)
	 * @see com.talroza.wireless.activities.BaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_pigai:
			if(homework != null){
				Bundle bundle2 = new Bundle();
				// The exam test id is passed only for type 2 homework that is a mock exam; other
				// types open the detail page with the homework id alone.
				if(homework.getType() == 2 && homework.isAnalogExam()){
					bundle2.putString("examTestId", homework.getExamTestId());
				}
				bundle2.putString("id", homework.getId()+"");
				// Tag 3 is the value this screen always sends to RealExamDetail, for both the
				// review and the knowledge button.
				bundle2.putInt("tag", 3);
				bundle2.putInt("type", homework.getType());
				bundle2.putBoolean("isPiGai", true);
				openActivity(RealExamDetail.class, bundle2);
				finish();
				return;
			}
			// Without a CourseHomework, review means redoing only the questions that carry a
			// comment: the list is filtered, re-serialized into examTestQuestions and then sent
			// through the shared launch below.
			List<QuestionInfo> allQuestions = JSON.parseArray(examTestQuestions, QuestionInfo.class);
			ArrayList<QuestionInfo> pgList = new ArrayList<QuestionInfo>();
			for(int i = 0; i < allQuestions.size(); i++){
				if(allQuestions.get(i).isHasComment()){
					pgList.add(allQuestions.get(i));
				}
			}
			examTestQuestions = JSON.toJSONString(pgList);
			break;
		case R.id.btn_zhishi:
			if(homework != null){
				Bundle bundle2 = new Bundle();
				if(homework.getType() == 2 && homework.isAnalogExam()){
					bundle2.putString("examTestId", homework.getExamTestId());
				}
				bundle2.putString("id", homework.getId()+"");
				bundle2.putInt("tag", 3);
				bundle2.putInt("type", homework.getType());
				bundle2.putBoolean("isPiGai", false);
				openActivity(RealExamDetail.class, bundle2);
				finish();
				return;
			}else if(justNowFinished){
                finish();
                return;
            }
			break;
		}
		// Any click that leaves the switch without returning, including ids other than these two,
		// reaches this launch with the current id, exam id and question list.
		Intent intent = new Intent(this, DoExerciseActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("examTestId", examTestId);
		intent.putExtra("examTestQuestions", examTestQuestions);
		startActivity(intent);
		finish();
	}

	/* (non-Javadoc)
	 * @see com.talroza.wireless.activities.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up every view in it.
		setContentView(2130903070);
		initView();
	}

}
