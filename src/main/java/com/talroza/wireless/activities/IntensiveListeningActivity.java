/*
 * Shows a swipeable set of listening questions for the id passed in the intent. onCreate sets the
 * layout and theme and runs initView, which reads the extras and wires the views; loadQuestions
 * then sends a GET with that id. parseQuestions turns the JSON reply into the pager's questions,
 * onPageSelected keeps the "n/total" label current, and the error-report button sends the current
 * question's id and a screenshot path to ErrorCheckCommit.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.IntensiveListeningPagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.json.JSONObject;

public class IntensiveListeningActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	/**
	 * Read by each question fragment, which casts its host to this class and sends this id with
	 * its requests.
	 */
	public String id;
	/**
	 * Stays null until a successful reply is parsed; onClick relies on that to ignore taps made
	 * before loading.
	 */
	private List<QuestionInfo>questions;
	private ViewPager viewPager;
	private TextView pageIndicator;
	EmptyLayout emptyLayout;
	private boolean isFinished;
	private void loadQuestions(){
		HttpUtil httpUtil=new HttpUtil();
		BkzRequestParams params=new BkzRequestParams();
		String url=AppConfig.URL_COURSE_PRACTICE;
		params.addQueryStringParameter("id", id);
		httpUtil.send(HttpMethod.GET, url, params, new QuestionsLoadCallback(this));
	}
	
	final void parseQuestions(String result){
		try {
			JSONObject object = new JSONObject(result);
			if (object.getString("success").equals("true")){
				JSONObject stringObject=object.getJSONObject("data");
				questions=JSON.parseArray(stringObject.getString("questions"), QuestionInfo.class);
				if (questions==null||questions.size()==0) {
					emptyLayout.setErrorType(3);
				} else {
					viewPager.setAdapter(new IntensiveListeningPagerAdapter(getSupportFragmentManager(), questions));
					// A single question gets a fixed title instead of "1/1".
					if(questions.size()==1){
						pageIndicator.setText("精听作业");
					}else{
						pageIndicator.setText("1/"+questions.size());
					}
				}	
			} else {
				// On failure the server's "messages" text is shown as a toast and the pager is
				// left without an adapter.
				showToast(object.getString("messages"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	};
	
	@Override
	protected void initView() {
		super.initView();
		id=getIntent().getStringExtra("id");
		isFinished=getIntent().getBooleanExtra("isFinished", false);
		getViewById(R.id.write_error_tv,true);
		pageIndicator=(TextView)getViewById(R.id.page_indicator);
		emptyLayout=(EmptyLayout)getViewById(com.talroza.wireless.R.id.error_layout,true);
		emptyLayout.setErrorType(2);
		viewPager=(ViewPager)getViewById(R.id.multitudinal_paper);
		// Keeps up to five pages on each side of the current one alive, so nearby question
		// fragments keep their state while swiping.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.write_error_tv:
			if (questions == null) {
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putString("id", "" + questions.get(viewPager.getCurrentItem()).getId());
			// The screenshot is taken through TDevice with two offsets converted from dp, and its
			// file path is passed on as image_path.
			String imagePath = TDevice.takeScreenShot(this,
					TDevice.dpToPixel(51), TDevice.dpToPixel(111) + 1);
			bundle.putString("image_path", imagePath);
			openActivity(ErrorCheckCommit.class, bundle);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intensive_listening);
		ThemeManager.getInstance().apply(this);
		// initView must run first, since parsing the reply uses the pager, label and empty layout
		// it sets up.
		initView();
		loadQuestions();
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		
	}
	@Override
	public void onPageSelected(int arg0) {
		
		// Positions are zero-based: selecting position 2 of 5 questions shows "3/5".
		pageIndicator.setText(String.valueOf(arg0+1)+"/"+String.valueOf(questions.size()));
	}

}
