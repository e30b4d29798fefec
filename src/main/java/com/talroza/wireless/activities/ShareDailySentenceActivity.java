/*
 * Shows a daily sentence card filled from a JSON string cached under the "daylyWords" key, and
 * lets the user share it to WeChat, WeChat Moments or Sina Weibo. onCreate sets the layout and
 * then calls initView, which sizes the card and fills its text views. onClick rebuilds the share
 * text from the same cached JSON, captures the card view as a bitmap and saves it, and only then
 * dispatches on the tapped button. The activity passes itself as the share state listener, so a
 * successful share reaches onShareSuccess, which logs an event and posts a report to the server.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.DailyWordsInfo;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.FileUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ShareDialog.OnShareStateLinstener;
import com.talroza.wireless.utils.TDevice;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class ShareDailySentenceActivity extends BaseActivity implements
		OnShareStateLinstener {
	private View screenshotView;

	@Override
	protected void initView() {
		super.initView();
		screenshotView = getViewById(R.id.share_view);
		// The width is the screen width less 40dp and the height fills the parent; weight 1 lets
		// the card take the remaining space in its LinearLayout parent.
		screenshotView.setLayoutParams(new LinearLayout.LayoutParams(
				TDevice.getScreenWidth() - TDevice.dpToPixel(40),
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		// The true flag is used for the three share buttons, whose taps arrive in onClick.
		getViewById(R.id.btn_share_wei_chat, true);
		getViewById(R.id.btn_share_friends, true);
		getViewById(R.id.btn_share_weibo, true);
		screenshotView = getViewById(R.id.share_view);

		TextView lunar = (TextView) getViewById(R.id.txt_lunar);
		TextView nengl = (TextView) getViewById(R.id.txt_nengl);
		TextView week = (TextView) getViewById(R.id.txt_week);
		TextView yl = (TextView) getViewById(R.id.txt_yl);
		TextView phrase = (TextView) getViewById(R.id.txt_phrase);
		TextView en = (TextView) getViewById(R.id.txt_en);
		TextView cn = (TextView) getViewById(R.id.txt_cn);
		// When nothing is cached, the text views keep their layout defaults; the lunar view shows
		// the year and the date on two lines.
		String dayWordsString = PersistentUtil.getGlobalValue("daylyWords");
		if (!StringUtils.isEmpty(dayWordsString)) {
			DailyWordsInfo dailyWordsInfo = JSON.parseObject(dayWordsString,
					DailyWordsInfo.class);
			lunar.setText(dailyWordsInfo.getLunarYear() + " \n"
					+ dailyWordsInfo.getLunarDate());
			nengl.setText(dailyWordsInfo.getDate());
			week.setText(dailyWordsInfo.getWeek());
			yl.setText(dailyWordsInfo.getDay());
			phrase.setText(dailyWordsInfo.getPhrase());
			en.setText(dailyWordsInfo.getEn());
			cn.setText(dailyWordsInfo.getCn());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The share text is the hashtag followed by the English sentence and then the Chinese one,
		// each appended only when non-empty, so with no cached JSON only the hashtag is shared.
		String shareContent = "#示例学堂每日一句#";
		String dayWordsString = PersistentUtil.getGlobalValue("daylyWords");
		if (!StringUtils.isEmpty(dayWordsString)) {
			DailyWordsInfo dailyWordsInfo = JSON.parseObject(dayWordsString,
					DailyWordsInfo.class);

			if (!StringUtils.isEmpty(dailyWordsInfo.getEn())) {
				shareContent += dailyWordsInfo.getEn();
			}
			if (!StringUtils.isEmpty(dailyWordsInfo.getCn())) {
				shareContent += dailyWordsInfo.getCn();
			}
		}
		// The capture and save happen on every click, before the button id is checked.
		Bitmap bitmap = shotScreenAndJoint(screenshotView);
		FileUtil.saveBitmap(bitmap);

		switch (v.getId()) {
		case R.id.btn_share_wei_chat:
			ShareUtils shareUtils = new ShareUtils(
					ShareDailySentenceActivity.this);
			// All three branches pass the same text, AppConfig.IMAGE_TEMP_PATH, null, 2 and this
			// as the listener; only the platform name and instance differ.
			shareUtils.share(this, Wechat.NAME, new Wechat(
					ShareDailySentenceActivity.this), shareContent,
					AppConfig.IMAGE_TEMP_PATH, null,
					2, this);
			break;
		case R.id.btn_share_friends:
			ShareUtils shareFriend = new ShareUtils(
					ShareDailySentenceActivity.this);
			shareFriend.share(this, WechatMoments.NAME, new WechatMoments(
					ShareDailySentenceActivity.this), shareContent,
					AppConfig.IMAGE_TEMP_PATH, null,
					2, this);
			break;
		case R.id.btn_share_weibo:
			ShareUtils shareWeibo = new ShareUtils(
					ShareDailySentenceActivity.this);
			shareWeibo.share(this, SinaWeibo.NAME, new SinaWeibo(
					ShareDailySentenceActivity.this), shareContent,
					AppConfig.IMAGE_TEMP_PATH, null, 2, this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_daily_sentence);
		initView();
	}

	@Override
	public void onShareSuccess() {
		// This runs only through the share listener callback.
		umengEvent("V420_233");
		reportShare();
	}

	private void reportShare() {
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpMethod.POST, AppConfig.URL_SHARE_DAILY_SENTENCE,
				new ShareSentenceLoadListener(ShareDailySentenceActivity.this));
	}
}
