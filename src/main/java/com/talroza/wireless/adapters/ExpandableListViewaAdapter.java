/*
 * Feeds an expandable list whose groups are title strings and whose children are RealExamListData
 * items. childItems.get(g) holds the children of groupTitles.get(g), so both lists must line up by
 * index. Child rows show the item name, optionally followed by its number name in parentheses.
 * Group rows show the title, an arrow that points down when expanded and right when collapsed, and
 * a divider. Newly inflated rows are registered with ThemeManager, and ids are plain positions,
 * reported as not stable.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ExerciseListNew;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class ExpandableListViewaAdapter extends BaseExpandableListAdapter
{

	private Context								context;
	private List<String>						groupTitles;// 组名
	private List<List<RealExamListData>>	childItems;	// 子项名
	/**
	 * When true, child rows append the number name, e.g. "Test 1(A3)", provided that name is not
	 * empty.
	 */
	private boolean								showNumberName = false;

	public ExpandableListViewaAdapter(Context context, List<String> groupTitles, List<List<RealExamListData>> childItems)
	{
		super();
		this.context = context;
		this.groupTitles = groupTitles;
		this.childItems = childItems;
	}
	
	/**
	 * 构造方法适用于需要显示题目名称的列表中
	 */
	public ExpandableListViewaAdapter(Context context, List<String> groupTitles, List<List<RealExamListData>> childItems, boolean showNumberName)
	{
		super();
		this.context = context;
		this.groupTitles = groupTitles;
		this.childItems = childItems;
		this.showNumberName = showNumberName;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Children are looked up by index in the nested list; a position outside either list
		// throws from List.get.
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int arg0, int childPosition)
	{
		// The id is just the child index within its group, so the same ids repeat across groups;
		// hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean remderState,
			View rootView, ViewGroup parent)
	{
		// Inflating and theme registration happen only for a new view; recycled views skip both
		// and are reused as they are.
		if (rootView == null)
		{
			rootView = View.inflate(context, R.layout.item_examlist_child, null);
			ThemeManager.getInstance().addSkinViews(rootView);
		}
		TextView content = ViewHolder.get(rootView, R.id.tvContent);
		View headline = ViewHolder.get(rootView, R.id.headline);
		View vLine = ViewHolder.get(rootView, R.id.v_examlist_end_line);
		// When hosted by an ExerciseListNew whose type is 2, the end line under each child is
		// hidden.
		if(context instanceof ExerciseListNew && ((ExerciseListNew)context).getType() == 2){
			vLine.setVisibility(View.GONE);
		}
		RealExamListData data = childItems.get(groupPosition).get(childPosition);
		// Parentheses are added only when the flag is on and the number name is non-empty, so a
		// row never shows "()".
		if(showNumberName && !StringUtils.isEmpty(data.getNumberName())){
			content.setText(data.getName() + "("+data.getNumberName()+ ")");
		}else{
			content.setText(data.getName());
		}
		if (childPosition == childItems.get(groupPosition).size() - 1)
			headline.setVisibility(View.GONE);
		else
			headline.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{

		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{

		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{

		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View rootView, ViewGroup parent)
	{
		if (rootView == null)
		{
			rootView = View.inflate(context, R.layout.item_examlist_parent, null);
			ThemeManager.getInstance().addSkinViews(rootView);
		}
		TextView tv = ViewHolder.get(rootView, R.id.tv);
		tv.setText(groupTitles.get(groupPosition));
		// These two views are looked up with findViewById directly, not through the ViewHolder
		// cache.
		ImageView iv = (ImageView) rootView.findViewById(R.id.imageView_icon);
		View headline = rootView.findViewById(R.id.headline1);
		if (isExpanded)
		{// expanded等于true,即表示是展开状态
			iv.setImageResource(R.drawable.daily_exam_list_imgear_down);
		}
		else
		{// 没展开的状态
			iv.setImageResource(R.drawable.daily_exam_list_imgear_right);
		}
		if (groupPosition == groupTitles.size() - 1)
			headline.setVisibility(View.GONE);
		// The divider under a group is hidden while the group is expanded and shown while it is
		// collapsed.
		if (isExpanded)
			headline.setVisibility(View.GONE);
		else
			headline.setVisibility(View.VISIBLE);
		return rootView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		// Every child row is selectable, so child click listeners receive taps.
		return true;
	}

}
