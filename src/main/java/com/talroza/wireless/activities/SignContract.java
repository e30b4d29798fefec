/*
 * Shows a signing agreement page loaded from the course's Ou1 URL, and lets the user continue to
 * sign-up only after ticking the agree box. initView reads the course, an optional open time id
 * and a group-buy flag from the intent. The sign button then forwards the course, plus the id when
 * present, to the group-buy or the regular sign-up screen and closes this one.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

public class SignContract extends BaseActivity {
	ProgressBar progressBar;
	private CourseInfo course;
	private WebView webView;
	private CheckBox agreeCheckBox;
	private Button signButton;
	private boolean groupBuy;
	private String openTimeId;
	@Override
	protected void initView() {
		super.initView();
		course = (CourseInfo)getIntent().getSerializableExtra("KEY_COURSE");
		openTimeId = getIntent().getStringExtra("opentimeid");
		groupBuy = getIntent().getBooleanExtra("isgroupbuy", false);
		setActivityTitle("签约协议");
		progressBar = (ProgressBar)getViewById(R.id.pb_loading);
		webView = (WebView)getViewById(R.id.webView);
		agreeCheckBox = (CheckBox)getViewById(R.id.checkBox, true);
		signButton = (Button)getViewById(R.id.button_sign,true);
		
		// Without a course or URL it shows a toast and finishes; the return keeps the WebView from
		// loading from a null course.
		if(course==null||StringUtils.isEmpty(course.getOu1())){
			showToast("没有协议链接");
			finish();
			return;
		}
		
		// JavaScript is enabled, and wide viewport with overview mode fits the page to the screen
		// width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl(course.getOu1());
		webView.setWebViewClient(new SignContractWebViewClient(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_contract);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.checkBox:
			// The checkbox state sets both its text colour and whether the sign button is enabled,
			// so signing needs a ticked box.
			if(agreeCheckBox.isChecked()){
				agreeCheckBox.setTextColor(getResources().getColor(R.color.app_theme_blue));
				signButton.setEnabled(true);
			}else{
				agreeCheckBox.setTextColor(getResources().getColor(R.color.gray_default));
				signButton.setEnabled(false);
			}
			break;
		case R.id.button_sign:
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_COURSE", course);
			if(!StringUtils.isEmpty(openTimeId)){
				bundle.putString("opentimeid", openTimeId);
			}
			// groupBuy defaults to false, so only an explicit true extra routes to
			// GroupBuyActivity.
			if(groupBuy){
				openActivity(GroupBuyActivity.class, bundle);
			}else{
				openActivity(CourseSignUp.class, bundle);
			}
			finish();
			break;
		default:
			break;
		}
	}
}
