/*
 * Feeds an expandable list of practice chapters. Each group row shows a title and a completion
 * percentage, as text and as a progress bar. Each child row shows a section title with connector
 * lines that join only between neighbouring children. Rows are inflated once, registered with
 * ThemeManager, and reused through ViewHolder.get. getGroup, getChild and the id methods return no
 * data, so callers work with the groups list directly.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ExamChildInfo;
import com.talroza.wireless.beans.ExamGroupInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class PractiseOrderAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Each group's getSubs list holds the children, and getChildView casts its elements to
	 * ExamChildInfo.
	 */
	private List<ExamGroupInfo> groups;

	public PractiseOrderAdapter(Context context, List<ExamGroupInfo> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.practise_order_child, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView child_name = (TextView) ViewHolder.get(convertView, R.id.child_name);
		View expand_child_line = ViewHolder.get(convertView, R.id.expand_child_line);
		View top_child_line = ViewHolder.get(convertView, R.id.top_child_line);
		View bottom_child_line = ViewHolder.get(convertView, R.id.bottom_child_line);

		child_name.setText(((ExamChildInfo) groups.get(groupPosition).getSubs().get(childPosition)).getTitle());
		LogUtils.e(isLastChild+"------------"+childPosition);
		// The top line is hidden only on the first child, and the bottom and expand lines show on
		// every child except the last. Example with three children: child 0 has no top line, child
		// 1 has both lines, and child 2 has only the top line. A lone child shows none.
		if (isLastChild) {
			expand_child_line.setVisibility(View.GONE);
			if (childPosition == 0) {
				top_child_line.setVisibility(View.INVISIBLE);
				bottom_child_line.setVisibility(View.INVISIBLE);
			} else {
				top_child_line.setVisibility(View.VISIBLE);
				bottom_child_line.setVisibility(View.INVISIBLE);
			}
		} else {
			expand_child_line.setVisibility(View.VISIBLE);
			bottom_child_line.setVisibility(View.VISIBLE);
			if (childPosition == 0) {
				LogUtils.e(isLastChild+"==========="+childPosition);
				top_child_line.setVisibility(View.INVISIBLE);
			} else {
				top_child_line.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, null group or null subs all count as zero children.
		if (groups != null && groups.get(groupPosition) != null && groups.get(groupPosition).getSubs() != null) {
			return groups.get(groupPosition).getSubs().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.practise_order_group, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView group_name = (TextView) ViewHolder.get(convertView, R.id.group_name);
		TextView progress_text = (TextView) ViewHolder.get(convertView, R.id.progress_text);
		ProgressBar practise_progress = (ProgressBar) ViewHolder.get(convertView, R.id.practise_progress);

		ExamGroupInfo group = groups.get(groupPosition);
		group_name.setText(group.getTitle());
		// One integer drives both the label and the bar: 40 shows "40%" and calls setProgress(40).
		progress_text.setText(group.getDidPrecent()+"%");
		practise_progress.setProgress(group.getDidPrecent());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Every id is 0, so the ids are declared unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child click listeners fire.
		return true;
	}

}
