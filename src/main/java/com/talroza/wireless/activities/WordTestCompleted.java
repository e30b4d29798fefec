/*
 * Shows the result screen after a word test. Counts from the intent fill two text views, and the
 * optional "summary" JSON's "cals" array is drawn as a line chart of scores. Each click on a share
 * button posts to one of WeChat, WeChat Moments or Sina Weibo, and any click then closes the
 * screen. On destroy it also closes the memorizing, memory list and plan screens tracked by
 * AppManager.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.CalsInfo;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.LineGraphicView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WordTestCompleted extends BaseActivity{
	private TextView countPart;
	private TextView countRmb;
	private LineGraphicView lineChart;
	private String shareUrl;
	private String summary;
	private int countRmbed;
	@Override
	protected void initView() {
		super.initView();
		summary = getIntent().getStringExtra("summary");
		shareUrl = getIntent().getStringExtra("shareUrl");
		// The remembered count is kept in a field because onClick puts it into the share text.
		countRmbed = getIntent().getIntExtra("countRmbed", 0);
		int countPartText = getIntent().getIntExtra("countPart", 0);
		
		countPart = (TextView) getViewById(R.id.activity_wordtest_completed_word_count);
		countRmb = (TextView) getViewById(R.id.activity_wordtest_completed_word_countrmb);
		lineChart = (LineGraphicView) getViewById(R.id.activity_wordtest_completed_line);
		getViewById(R.id.activity_wordtest_share_btn, true);
		getViewById(R.id.activity_wordtest_share_wechat_friend, true);
		getViewById(R.id.activity_wordtest_share_sina, true);
		
		countPart.setText(countPartText+"");
		countRmb.setText(countRmbed+"");
		if (!StringUtils.isEmpty(summary)) {
			try {
				JSONObject summarty = new JSONObject(summary);
				List<CalsInfo> cals = JSON.parseArray(summarty.getString("cals"), CalsInfo.class);
				if (cals != null && cals.size() == 1) {	//无论test多少次，必须要显示两个点
					cals.add(cals.get(0));
				}
				ArrayList<Double> points = new ArrayList<Double>();
				ArrayList<Integer> yValues = new ArrayList<Integer>();
				int maxY = 0;
				if (cals != null && cals.size() > 0) {
					for (int i = 0; cals!=null && i < cals.size(); i++) {	//拿所有cal的total的最大值为line chart的最大值
						yValues.add(cals.get(i).getTotal());
					}
					// Collections.max is reached only when there is at least one entry, because it
					// throws on an empty list.
					maxY = (Integer) Collections.max(yValues);
				}
				for (int i = 0; cals!=null && i < cals.size(); i++) {
					yValues.add(cals.get(i).getTotal());
					if (cals.get(i).getTotal() == 0) {				//如果total为0，则分数是0
						points.add(0d);
					}else {
						// Each point scales the correct count against the largest total onto
						// 0..10: 45 correct with maxY 60 gives 10*45/60 = 7.5. An entry with total
						// 0 is forced to 0 before maxY can be used as a divisor.
						points.add(10d * cals.get(i).getCorrect() / (maxY));
					}
				}
				// With no entries at all, two zero points are drawn instead.
				if (points.size() == 0) {
					points.add(0d);
					points.add(0d);
				}
				lineChart.setData(points, null, 10, 1);
				// The chart style follows the app theme: 1 for the night theme, 2 otherwise.
				if (ThemeManager.getInstance().isNightTheme()) {
					lineChart.changeTheme(1);
				}else {
					lineChart.changeTheme(2);
				}
				// The y-axis labels are the largest total and its integer half, so 61 gives "61"
				// and "30".
				lineChart.setTextYMax(maxY+"");
				lineChart.setTextYMidValue(maxY/2+"");
				lineChart.setTextYType("单词量");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String shareText = "我在#乐学圈#做了单词测试，"+countRmbed+"个没忘，明天加量，你也来测单词吧";
		
		switch (v.getId()) {
		case R.id.activity_wordtest_share_btn:
			new ShareUtils(WordTestCompleted.this).share(this, Wechat.NAME, new Wechat(this), shareText, null, shareUrl);
			break;
		case R.id.activity_wordtest_share_wechat_friend:
			// The Moments share calls the overload that takes no share text.
			new ShareUtils(WordTestCompleted.this).share(this, WechatMoments.NAME, new WechatMoments(this), null, shareUrl);
			break;
		case R.id.activity_wordtest_share_sina:
			new ShareUtils(WordTestCompleted.this).share(this, SinaWeibo.NAME, new SinaWeibo(this), shareText, null, shareUrl);
			break;

		default:
			break;
		}
		// Every click ends this screen after the switch, whether or not it started a share.
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wordtest_completed);
		initView();
	}
	@Override
	protected void onDestroy() {
		AppManager.getAppManager().finishActivity(WordsMemorizeNew.class);	//销毁单词说明和单词详情页
		AppManager.getAppManager().finishActivity(WordMemoryList.class);
		AppManager.getAppManager().finishActivity(WordPlanActivity.class);
		super.onDestroy();
	}
}
