/*
 * Shows a study report for one item: a rank, days meeting the target, an average, a count and a
 * line chart. onCreate reads id, type, name and isWord from the Intent, builds the views and sends
 * a GET request through an AnalysisLoadListener given this activity. handleReport takes the
 * response text and fills the views. isWord equal to 2 switches to word-count mode, which changes
 * the chart scale and the labels. The two buttons open RealExamDetail for review or for practice
 * on the same item.
 */
package com.talroza.wireless.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CalsInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.LineGraphicView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误分析、收藏分析
 */
public class AnalysisActivity extends BaseActivity {
	
	protected EmptyLayout emptyLayout;
	private TextView practiceButton;
	private TextView rankText;
	private TextView upperText;		//达标n天
	private TextView averageText;	//平均正确率m%
	private TextView countText;		//n题
	private TextView uptagText;
	private LineGraphicView chart;
	private String itemId;
	private String itemType;
	private String itemName;
	/**
	 * Defaults to 1 when the Intent has no isWord extra, and only the value 2 changes the
	 * behaviour.
	 */
	private int isWordMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_error_analysis);
		ThemeManager.getInstance().apply(this);
		itemId = getIntent().getStringExtra("id");
		itemType = getIntent().getStringExtra("type");
		itemName = getIntent().getStringExtra("name");
		isWordMode = getIntent().getIntExtra("isWord", 1);
		initView();
		requestReport();
	}
	
	@Override
	protected void initView()
	{
		super.initView();
		setActivityTitle(itemName);
		emptyLayout = (EmptyLayout) getViewById(R.id.error_layout,true);
		emptyLayout.setErrorType(2);
		rankText = (TextView) getViewById(R.id.tv_analysis_user_rank);
		upperText = (TextView) getViewById(R.id.tv_analysis_user_upper);
		averageText = (TextView) getViewById(R.id.tv_analysis_user_average);
		countText = (TextView) getViewById(R.id.tv_analysis_count);
		uptagText = (TextView) getViewById(R.id.tv_analysis_user_tag);
		chart = (LineGraphicView) getViewById(R.id.chart_collect);
		getViewById(R.id.btn_error_analysis_review,true);
		practiceButton = (TextView) getViewById(R.id.btn_error_analysis_exercise,true);
		practiceButton.setText("专项题练习");
		View line=getViewById(R.id.v_line);
		if(isWordMode==2)
		{
			line.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.error_layout :
		{
			// retry loading after a network error
			if(emptyLayout.getErrorState()==1)
			{
				emptyLayout.setErrorType(2);
				requestReport();
			}
			break;
		}
		case R.id.btn_error_analysis_review :
			
			umengEvent("V414_185");
			Bundle bundle = new Bundle();
				bundle.putString("id", itemId);
				bundle.putString("wrongtype", itemType);
				bundle.putInt("tag", 6);
				// Review and practice both open RealExamDetail but with different tags and a
				// different key for the type, "wrongtype" here and "exercisetype" below.
				openActivity(RealExamDetail.class, bundle);
			break;
		case R.id.btn_error_analysis_exercise :
		{
			umengEvent("V417_207");
			bundle = new Bundle();
			bundle.putString("id", itemId);
			bundle.putInt("tag", 2);
			bundle.putString("exercisetype", itemType);
			openActivity(RealExamDetail.class, bundle);
			
			break;
		}
		default:
			break;
		}
	
	}
	
	private void requestReport()
	{
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("type", itemType);
		// For type "31" the request sends no id parameter.
		if(!itemType.equals("31"))
		{
			params.addQueryStringParameter("id", itemId);
		}
		httpUtil.send(HttpMethod.GET, AppConfig.URL_STUDY_REPORT_PATH, params, new AnalysisLoadListener(this));
	}
	
	private void setRankText(String text)
	{
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.orange));
		// The label starts with the 4-character prefix 我的排名, so styling from index 4 covers only
		// the number. For example, "我的排名12" styles "12".
		style.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(22), color, null), 4, text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		rankText.setText(style); 
	}
	
	private void setUpperText(String text)
	{
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.orange));
		// Styles from index 2 to one before the end, skipping the prefix 达标 and the final 天. For
		// example, "达标5天" styles only "5".
		style.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(22), color, null), 2, text.length()-1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		upperText.setText(style);
	}
	
	private void setAverageText(String text)
	{
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		ColorStateList color = ColorStateList.valueOf(getResources().getColor(R.color.orange));
		// Both prefixes, 平均正确率 and 平均单词量, are 5 characters long, so styling from index 5 covers
		// the value, including a trailing %.
		style.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(22), color, null), 5, text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		averageText.setText(style);
	}
	
	private void setCountText(String text)
	{
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// Styles everything except the last unit character (题 or 个), in a larger size with no
		// colour change.
		style.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(25), null, null), 0, text.length()-1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		countText.setText(style);
	}
	
	final void handleReport(String result)
	{
		// An empty response is treated like a load failure, and the layout shows error state 1.
		if(StringUtils.isEmpty(result))
		{
			emptyLayout.setErrorType(1);
		}
		else
		{
			try {
				JSONObject json = new JSONObject(result);
				boolean success = json.getBoolean("success");
				if(success)
				{
					JSONObject data = json.getJSONObject("data");
					int total = data.getInt("total");
					int correct = data.getInt("correct");
					int rank = data.getInt("rank");
					int upper = data.getInt("upper");
					String uptag = data.getString("uptag");
					int avgWords = 0;
					if(data.has("avg"))
					{
						avgWords = data.getInt("avg");
					}
					// A missing "cals" or any other required key throws JSONException, which leads
					// to the error state in the catch below.
					String cals = data.getString("cals");
					List<CalsInfo> cal = JSON.parseArray(cals, CalsInfo.class);
					// A single daily entry is duplicated, so the chart receives two equal points
					// instead of one.
					if(cal!=null && cal.size()==1)
					{
						cal.add(cal.get(0));
					}
					ArrayList<Double> values = new ArrayList<Double>();
					ArrayList<Integer> maxValues = new ArrayList<Integer>();
					int maxWords=0;
					// In word mode every point is scaled against the largest daily total, so the
					// busiest day sets the top of the chart.
					if(isWordMode==2)
					{
						for (int i = 0; cal!=null && i < cal.size(); i++) {
							maxValues.add(cal.get(i).getTotal());
						}
						if (!maxValues.isEmpty()) {
							maxWords = Collections.max(maxValues);
						}
					}
					for (int i = 0; cal!=null && i < cal.size(); i++) {
						maxValues.add(cal.get(i).getTotal());
						if(cal.get(i).getTotal()==0)
						{
							values.add(0.0);
						}
						else
						{
							if(isWordMode==2)
							{
								// Word mode gives 10 × correct / maxWords. For example, 150
								// against a maximum of 200 gives 7.5.
								values.add(10.0*cal.get(i).getCorrect()/maxWords);
							}
							else
							{
								// Other modes give the day's own accuracy on a 0 to 10 scale. For
								// example, 8 correct of 10 gives 8.0.
								values.add(10.0*cal.get(i).getCorrect()/cal.get(i).getTotal());
							}
						}
					}
					// With no daily data the chart still gets two zero points.
					if (values.size() == 0) {
						values.add(0.0);
						values.add(0.0);
					}
					chart.setData(values, null, 10, 1);
					// The chart theme is 1 for the night theme and 2 otherwise.
					if(ThemeManager.getInstance().isNightTheme())
					{
						chart.changeTheme(1);
					}
					else
					{
						chart.changeTheme(2);
					}
					setRankText("我的排名"+rank);
					uptagText.setText("("+uptag+")");
					if(isWordMode==2)
					{
						setUpperText("达标"+upper+"天");
						setCountText(total+"个");
						setAverageText("平均单词量"+avgWords);
						chart.setTextYMax(""+maxWords);
						// Integer division labels the middle of the axis. For example, a maximum
						// of 205 gives "102".
						chart.setTextYMidValue(""+maxWords/2);
						chart.setTextYType("单词量");
					}
					else
					{
						setUpperText("达标"+upper+"天");
						if(total>0)
						{
							// Integer arithmetic truncates the percentage. For example, 7 correct
							// of 9 gives 77%, and the total > 0 check prevents division by zero.
							setAverageText("平均正确率"+(correct*100)/total+"%");
						}
						else
						{
							setAverageText("平均正确率0%");
						}
						setCountText(total+"题");
					}
				}
				else
				{
					// When success is false the chart is given null data, and the server's
					// "messages" text is shown as a toast.
					chart.setData(null, null, 10, 1);
					showToast(json.getString("messages"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(1);
			}
		}
	}
}
