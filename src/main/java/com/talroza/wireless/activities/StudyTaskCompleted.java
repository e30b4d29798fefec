/*
 * Shows the result of a finished study task. It reads a title, a JSON summary, a task type and a
 * count of tasks left from the launching intent. The "cals" points from the summary become a line
 * chart scaled to 0–10, plus a count line, and the task type picks a congratulation tip. The share
 * buttons capture the share area as an image and send it to WeChat, Moments or Weibo. Every click,
 * shared or not, then finishes the activity.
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
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CalsInfo;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.FileUtil;
import com.talroza.wireless.views.LineGraphicView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyTaskCompleted extends BaseActivity {
	private TextView chartTitleView;
	private TextView titleView;
	private TextView summaryView;
	private TextView correctView;
	private LineGraphicView chartView;
	private TextView tipView;
	private boolean isWord;
	private String summary;
	/**
	 * Defaults to -1 when the intent lacks "canSignTaskLeft", and that value then appears as-is in
	 * the continue tip.
	 */
	private int signTasksLeft;
	private int taskType;
	
	/**
	 * These three values are matched against the "type" extra. Any other value leaves the tip
	 * view's text unchanged.
	 */
	public static final int TYPE_TASK_CONTINUE = 1;
	public static final int TYPE_CAN_DAILYSIGN = 2;
	public static final int TYPE_TASK_COMPLETED = 3;
	
	@Override
	protected void initView() {
		super.initView();
		String title = getIntent().getStringExtra("title");
		summary = getIntent().getStringExtra("summary");
		signTasksLeft = getIntent().getIntExtra("canSignTaskLeft", -1);
		taskType = getIntent().getIntExtra("type", TYPE_TASK_CONTINUE);
		isWord = getIntent().getBooleanExtra("isWord", false);
		chartTitleView = getViewById(R.id.tv_task_right_percent);
		titleView = getViewById(R.id.tv_task_title);
		summaryView = getViewById(R.id.tv_did_count);
		correctView = getViewById(R.id.tv_right_count);
		chartView = getViewById(R.id.lgv_right_percent);
		tipView = getViewById(R.id.tv_task_complete_tip);
		
		getViewById(R.id.tv_task_continue,true);
		getViewById(R.id.btn_share_weixin,true);
		getViewById(R.id.btn_share_friends,true);
		getViewById(R.id.btn_share_sina,true);
		
		titleView.setText(title);
		if(!StringUtils.isEmpty(summary)){
			try {
				JSONObject jobj = new JSONObject(summary);
				int total = jobj.getInt("total");
				int correct = jobj.getInt("correct");
				
				List<CalsInfo> clist = JSON.parseArray(jobj.getString("cals"),CalsInfo.class);
				
				// a single point is duplicated so the chart has two points
				if (clist != null && clist.size() == 1) {
					clist.add(clist.get(0));
				}
				
				ArrayList<Double> corrects = new ArrayList<Double>();
				List<Integer> totals = new ArrayList<Integer>();
				
				// Largest point total, used in word mode both to scale each point and to label the
				// y axis.
				int max = 0;
				if (isWord && clist != null) {
					for (int i = 0; clist != null && i < clist.size(); i++) {
						totals.add(clist.get(i).getTotal());
					}
					if (!totals.isEmpty()) {
						max = Collections.max(totals);
					}
				}
				
				for(int i = 0;clist != null && i < clist.size();i++){
					totals.add(clist.get(i).getTotal());
					// Gives zero-total points a value of 0 without dividing. In word mode max is
					// the largest total, so any point that reaches the division has max above 0.
					if (clist.get(i).getTotal() == 0) {
						corrects.add((double) 0);
						continue;
					}
					if (isWord) {
						// The cast makes the division floating-point. For example, with point
						// totals 20 and 40 (max 40), a point with 10 correct plots at 10*10/40 =
						// 2.5.
						corrects.add((double)clist.get(i).getCorrect() * 10 / max);
					} else {
						// The point's own ratio on a 0–10 scale. For example, 7 correct out of 14
						// plots at 5.0.
						corrects.add((double)clist.get(i).getCorrect() * 10 / clist.get(i).getTotal());
					}
				}
				if (corrects.size() == 0) {// no data: show zeros
					corrects.add((double) 0);
					corrects.add((double) 0);
				}
				
				chartView.setData(corrects, null, 10, 1);
				// The chart theme follows whether the night theme is active.
				if (ThemeManager.getInstance().isNightTheme()) {
					chartView.changeTheme(1);
				} else {
					chartView.changeTheme(2);
				}
				
				if (isWord) {
					chartTitleView.setText("单词量");
					summaryView.setText("你已记了" + total + "个单词");
					correctView.setVisibility(View.GONE);
					chartView.setTextYMax("" + max);
					// Integer division, so a max of 45 labels the midpoint 22.
					chartView.setTextYMidValue("" + (max / 2));
					chartView.setTextYType("单词量");
				} else {
					summaryView.setText("你已完成" + total + "道题");
    				correctView.setText("正确题数" + correct + "道");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		switch (taskType) {
		case TYPE_TASK_CONTINUE:
			tipView.setText("恭喜您完成一项任务，\n"+"再完成"+signTasksLeft+"项就可以签到啦，\n请继续加油~！");
			break;
		case TYPE_CAN_DAILYSIGN:
			tipView.setText("恭喜您完成一项任务，\n" +"您今天可以签到啦~！");
			break;
		case TYPE_TASK_COMPLETED:
			tipView.setText("恭喜您完成一项任务，\n" +"棒棒的~！");
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_share_weixin:
			// The screenshot is saved before each share call, which is handed
			// AppConfig.IMAGE_TEMP_PATH as its image.
			FileUtil.saveBitmap(shotScreen(getViewById(R.id.ll_task_complete_share)));
			new ShareUtils(this).share(this, Wechat.NAME, new Wechat(this),
					null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
			break;
		case R.id.btn_share_friends:
			FileUtil.saveBitmap(shotScreen(getViewById(R.id.ll_task_complete_share)));
			new ShareUtils(this).share(this, WechatMoments.NAME, new WechatMoments(this),
					null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
			break;
		case R.id.btn_share_sina:
			FileUtil.saveBitmap(shotScreen(getViewById(R.id.ll_task_complete_share)));
			new ShareUtils(this).share(this, SinaWeibo.NAME, new SinaWeibo(this),
					null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
			break;
		}
		// Runs for every clicked view, including tv_task_continue, which has no case of its own.
		this.finish();
		return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903121);
		initView();
	}
}
