/*
 * Pop-up ad screen: the PopAdvInfo arrives as the "popAdv" Serializable extra. Its url is drawn
 * into the image through ImageLoader, with PopAdvImageListener watching the load, and onClick
 * routes the two clickable views.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.PopAdvInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页弹出广告：显示广告图片，点击图片打开广告页面，点击关闭按钮关闭
 */
public class PopAdvActivity extends BaseActivity {

	private PopAdvInfo popAdvInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popadv);
		initView();
	}

	@Override
	protected void initView() {
		popAdvInfo = (PopAdvInfo) getIntent().getSerializableExtra("popAdv");
		// The two views fetched with true here are exactly the ids that onClick switches on; no
		// reference to the close button needs to be kept.
		ImageView advView = getViewById(R.id.iv_adv, true);
		getViewById(R.id.ibtn_close, true);
		ImageLoader.getInstance().displayImage(popAdvInfo.getUrl(), advView, new PopAdvImageListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_adv:
			// Both clicks end this screen, but the ad click first hands clickUrl to AppManager to
			// open the target.
			AppManager.getAppManager().gotoActivity(this, popAdvInfo.getClickUrl());
			finish();
			break;
		case R.id.ibtn_close:
			finish();
			break;
		}
	}
}
