/*
 * One small prompt screen serves three modes chosen by the "type" extra: rating the app,
 * suggesting phone binding, and confirming leaving while a download runs. initView relabels the
 * two buttons and the message for each mode. onClick picks the action from both the tapped button
 * and the mode, then always finishes this screen.
 */
package com.talroza.wireless.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.UserAccount;

import java.util.List;

/**
 * 评价应用
 *
 */
public class EvaluateAppActivity extends BaseActivity{

	/**
	 * Defaults to TYPE_EVALUATEAPP when the extra is absent.
	 */
	private int type;//1:评价应用,  2:手机绑定,  4:阻止下载
	public static final int TYPE_EVALUATEAPP = 1;
	public static final int TYPE_BIND_PHONE = 2;
	public static final int TYPE_STOP_DOWNLOAD = 4;
	private View bottomLayout;
	private TextView primaryButton;
	private TextView secondaryButton;
	private TextView messageText;
	private TextView cancelButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_app);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		type = getIntent().getIntExtra("type", TYPE_EVALUATEAPP);
		bottomLayout = getViewById(R.id.layout_bottom);
		primaryButton = (TextView) getViewById(R.id.positive_textviw,true);
		secondaryButton = (TextView) getViewById(R.id.cancel_textview,true);
		messageText = (TextView)getViewById(R.id.message_text);
		cancelButton = (TextView)getViewById(R.id.imageview_close);
		switch (type) {
		case TYPE_BIND_PHONE:
			bottomLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			primaryButton.setText("马 上 绑 定");
			secondaryButton.setText("我 不 需 要");
			messageText.setText("绑定手机号码后忘记密码也能\n轻松找回自己的做题记录哟~！");
			messageText.setTextColor(getResources().getColor(R.color.text_black));
			break;
		case TYPE_STOP_DOWNLOAD:
			cancelButton.setVisibility(View.GONE);
			primaryButton.setText("等待下载");
			secondaryButton.setText("离开");
			messageText.setText("离开此界面下载会停止，确定离开吗？");
			messageText.setTextColor(getResources().getColor(R.color.text_black));
			break;

		// Rating mode lands here and keeps the layout's own texts and visible views.
		default:
			break;
		}
		
	}
	
	
	/**
	 * 打开应用市场评价
	 */
	public void evaluate(){
		// The market scheme opens the app's listing in whatever store app handles it. When none is
		// installed, a toast is shown instead of calling startActivity.
		Uri uri = Uri.parse("market://details?id=com.talroza.ielts");
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(isIntentAvailable(this,gotoMarket)){
			startActivity(gotoMarket);
		} else {
			showToast("对不起，您还未安装任何应用市场呢");
		}
	}
	
	/** 检查是否有可处理该Intent的应用*/
	public boolean isIntentAvailable(Context context, Intent intent) {  
	    PackageManager packageManager = context.getPackageManager();  
	    // Only activities matching the default category are counted, so an empty list means no app
	    // could handle the intent.
	    List<ResolveInfo> list =  packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY );  
	    return list.size() > 0;  
	} 

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.positive_textviw:
			switch (type) {
			case TYPE_BIND_PHONE:
				umengEvent("V420_227");
				Bundle detailData = new Bundle();
	    		detailData.putInt("type", 3);
				openActivity(RegisterOrResetActivity.class, detailData);
				break;
			case TYPE_EVALUATEAPP:
				umengEvent("V420_229");
				evaluate();
				break;

			default:
				break;
			}
			break;
		case R.id.cancel_textview:
			switch (type) {
			case TYPE_EVALUATEAPP:
				umengEvent("V420_230");
				// 打开客服会话
				User kefu = UserAccount.getInstance().getUser().getKefu();	
				if(kefu != null) {
					Intent intent1 = new Intent(this, ChatActivity.class);
					intent1.putExtra("huanxin", kefu);
					startActivity(intent1);
				}
				
				break;
			case TYPE_STOP_DOWNLOAD:
				// Leaving during a download also closes the course detail and settings screens
				// through AppManager.
				AppManager.getAppManager().finishActivity(CourseDetailNew.class);
				AppManager.getAppManager().finishActivity(Settings.class);
				break;

			default:
				break;
			}
			
			break;

		default:
			break;
		}
		// Every click that reaches this handler ends the screen. That includes the wait and
		// decline buttons, which have no other action.
		finish();
	}

}
