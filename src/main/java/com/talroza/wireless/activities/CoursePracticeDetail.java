/*
 * Shows a text-answer course practice task and submits the typed answer. initView reads the task
 * id from the intent, binds the views and starts loadWorkInfo, but only when the id is present.
 * handleResponse stores the reply as workInfo and calls fillViews, which shows the task text, an
 * input hint and the reference pictures. The submit button leads to submitAnswer, which posts the
 * id and the answer as multipart fields.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseWorkInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.WordTextView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePracticeDetail extends BaseActivity{
	
	EmptyLayout emptyLayout;
	Button submitButton;
	EditText answerInput;
	
	private WordTextView contentText;
	private LinearLayout picContainer;
	
	/**
	 * Set by handleResponse on success; fillViews needs it to be non-null.
	 */
	CourseWorkInfo workInfo;
	private String workId;
	
	/**
	 * 提交作业
	 */
	private void submitAnswer(){
		String answer = answerInput.getText().toString();
		// An empty answer returns here, before the progress dialog is shown.
		if (StringUtils.isEmpty(answer)) {
			showToast("请先输入答案");
			return;	
		}
		ShowProgressDialog("提交中...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		
		BkzRequestParams params = new BkzRequestParams();
		
		String url = AppConfig.URL_CHECK_TYPE4_PRACTICE;
		
		MultipartEntity multi = new MultipartEntity();
		try {
			// If a StringBody throws UnsupportedEncodingException, the request is still sent with
			// whatever parts were already added.
			multi.addPart("hwid", new StringBody(workId));
			
			multi.addPart("answer", new StringBody(answer));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		params.setBodyEntity(multi);
		
		httpUtil.send(HttpMethod.POST, url, params, new PracticeSubmitListener(this));
	}
	
	/**
	 * A successful reply maps data to CourseWorkInfo and fills the views; a failed one shows
	 * messages and sets the empty layout to type 3. An empty result or a JSON parse error changes
	 * nothing.
	 */
	final void handleResponse(String result){
		if (!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getBoolean("success")) {
					workInfo = JSON.parseObject(jsonObject.getString("data"), CourseWorkInfo.class);	
					fillViews();
				}else {
					showToast(jsonObject.getString("messages"));
					emptyLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * 加载作业信息
	 */
	private void loadWorkInfo(){
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheOnDisc(false);
		
		BkzRequestParams requestParams = new BkzRequestParams();
		
		String url = AppConfig.URL_COURSE_PRACTICE;
		
		requestParams.addQueryStringParameter("id",workId );
		
		httpUtil.send(HttpMethod.GET,url,requestParams,new PracticeLoadListener(this));	
	}
	
	/**
	 * 填充页面
	 */
	private void fillViews(){
		if (!StringUtils.isEmpty(workInfo.getText())) {
			contentText.setText(workInfo.getText());
		}else {
			contentText.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(workInfo.getPublish())) {
			// The publish value is shown as a hint in brackets; for example, publish "50 words"
			// gives the hint "(50 words)".
			answerInput.setHint("("+workInfo.getPublish()+")");
		}
		if (workInfo.getPics() != null && workInfo.getPics().size() != 0) {
			// Rows are appended without clearing picContainer, so each call adds another set; each
			// image is tagged with its index.
			for (int i = 0; i < workInfo.getPics().size(); i++) {
				index = i;
				View rootView = View.inflate(this, R.layout.layout_attitem, null);
				ImageView imageView = (ImageView) rootView.findViewById(R.id.header_img);
				
				imageView.setTag(i);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = TDevice.dpToPixel(10);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				
				ImageLoader.getInstance().displayImage(workInfo.getPics().get(i), imageView, new PracticePicLayoutListener(this));
				picContainer.addView(rootView);
				
				imageView.setOnClickListener(new PracticePicClickListener(this));
			}
		} else {
			picContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		workId = getIntent().getStringExtra("id");
		setActivityTitle("课程作业");
		if (!StringUtils.isEmpty(workId)) {
			submitButton = getViewById(R.id.btn_submit, true);
			emptyLayout = getViewById(R.id.empty_layout, true);
			emptyLayout.setErrorType(2);
			contentText = getViewById(R.id.word_text);
			picContainer = getViewById(R.id.pics_container);
			answerInput = getViewById(R.id.answer_input);
			// Loading starts from initView here, so without an id nothing is requested and the
			// views stay unbound.
			loadWorkInfo();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_submit:
			submitAnswer();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_work);
		ThemeManager.getInstance().apply(this);
		initView();
	}

}
