/*
 * Renders course-analysis rows, each holding one or two line charts fed from the same fixed list
 * of seven sample values. getView reuses the row view and looks up its children through
 * ViewHolder. It then fills the charts and picks the chart theme from the theme manager's night
 * flag. getCount reports zero rows.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.LineGraphicView;

import java.util.ArrayList;

/**
 * 课程分析 - 条线图
 */
public class AnalysisAdapter extends MyBaseAdapter {
	/**
	 * Sample data points shared by every chart this adapter draws.
	 */
	private ArrayList<Double> values = new ArrayList<Double>();
	private Context context;
	
	public AnalysisAdapter(Context c) {
		this.context = c;
		values.add(2.103);
		values.add(4.05);
		values.add(6.6);
		values.add(3.08);
		values.add(4.32);
		values.add(9D);
		values.add(7D);
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_analysis, null);
			// Only new rows reach this branch, so each inflated view is registered with the theme
			// manager once.
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		LineGraphicView graphicView_1 = (LineGraphicView) ViewHolder.get(convertView, R.id.iv_analysis_1);
		LineGraphicView graphicView_2 = (LineGraphicView) ViewHolder.get(convertView, R.id.iv_analysis_2);
		View v = ViewHolder.get(convertView, R.id.tv_analysis_1);
		TextView title = (TextView) ViewHolder.get(convertView, R.id.tv_analysis);
		TextView des = (TextView) ViewHolder.get(convertView, R.id.tv_analysis_des_2);
		
		graphicView_1.setData(values, null, 10, 1);
		// Row 2 hides the section holding the second chart and leaves that chart's data unset. The
		// else branch turns visibility back on because a recycled view may come from row 2.
		if (position == 2) {
			//该项不设置第二个图表的值，并隐藏View
			v.setVisibility(View.INVISIBLE);
		}
		else{
			v.setVisibility(View.VISIBLE);
			graphicView_2.setData(values, null, 10, 1);
		}
		// Both charts get theme code 1 at night and 2 otherwise.
		if (ThemeManager.getInstance().isNightTheme()) {
			graphicView_1.changeTheme(1);
			graphicView_2.changeTheme(1);
		} else {
			graphicView_1.changeTheme(2);
			graphicView_2.changeTheme(2);
		}
		return convertView;
	}

}
