/*
 * Shows the contact screen: it applies the current theme, shows the installed app version, and
 * fills each contact line (microblog, WeChat account, phone, QQ group) from values in AppConfig.
 * The version label gets an AboutEasterEggListener, which is given this activity.
 */
package com.talroza.wireless.activities;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PhoneInfo;

public class AboutActivity extends BaseActivity {

	int tapCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		ThemeManager.getInstance().apply(this);
		setActivityTitle("联系我们");
		TextView qqGroup = (TextView) findViewById(R.id.weibo_about_qq_group);
		TextView weibo = (TextView) findViewById(R.id.weibo_about_weibo);
		TextView weixin = (TextView) findViewById(R.id.weibo_about_weixin);
		TextView phone = (TextView) findViewById(R.id.weibo_about_phone);
		TextView verName = (TextView) findViewById(R.id.weibo_about_version);

		PackageInfo packageInfo = PhoneInfo.getAppInfo();
        // The version name comes from the PackageInfo that PhoneInfo returns for this app.
        verName.setText(packageInfo.versionName);
        // Each contact line is set only when its AppConfig value is non-empty, so an empty value
        // leaves the text defined in the layout.
        if (!StringUtils.isEmpty(AppConfig.WEIBO_VIP)) {
        	weibo.setText("新浪微博："+AppConfig.WEIBO_VIP);
		}
		
		if (!StringUtils.isEmpty(AppConfig.WEIXIN_VIP)) {
			weixin.setText("微信公众号："+AppConfig.WEIXIN_VIP);
		}
		
		if (!StringUtils.isEmpty(AppConfig.NUMBER_VIP)) {
			phone.setText("客服电话："+AppConfig.NUMBER_VIP);
		}
		
		if (!StringUtils.isEmpty(AppConfig.QQGROUP_VIP)) {
			qqGroup.setText("QQ群："+AppConfig.QQGROUP_VIP);
		}
		getViewById(R.id.tv_version).setOnClickListener(new AboutEasterEggListener(this));
	}
}
