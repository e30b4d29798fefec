/*
 * Shows a single list of question types, then one separator row, then exam points. Every row
 * except the separator is an expandable item whose content is rebuilt on each bind from the bean's
 * sub-entries. Each child row is tagged with its outer position and child index and sends clicks
 * to onClick, which maps those tags back to the right list and opens AnalysisActivity. Both lists
 * must be non-null, since getCount calls size() on each.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AnalysisActivity;
import com.talroza.wireless.beans.TixingOrKaodianInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.ExpandableLayoutItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StudyReportNewAdapter extends BaseAdapter implements View.OnClickListener{
	private List<TixingOrKaodianInfo> questionTypes;
	private List<TixingOrKaodianInfo> examPoints;
	private Context context;
	public StudyReportNewAdapter(Context context, List<TixingOrKaodianInfo> questionTypes,
			List<TixingOrKaodianInfo> examPoints)
	{
		this.context = context;
		this.questionTypes = questionTypes;
		this.examPoints = examPoints;
	}
	/**
	 * For example, 3 question types and 5 exam points give 9 rows, with the separator at position
	 * 3.
	 */
	@Override
	public int getCount()
	{
		// question types, one separator row, then exam points
		return questionTypes.size() + examPoints.size() + 1;
	}

	/**
	 * getItem always returns null and getItemId returns 0, so callers cannot use them to identify
	 * rows.
	 */
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The separator is inflated fresh on every bind, never reused, and registered with
		// ThemeManager each time.
		if(position == questionTypes.size())
		{
			convertView = View.inflate(context, R.layout.item_empty, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		} else
		{
			if(convertView == null)
			{
				convertView = View.inflate(context, R.layout.item_all_subject, null);
			}
			ExpandableLayoutItem layoutItem = (ExpandableLayoutItem) convertView
					.findViewById(R.id.ell_layout_item);
			// a recycled separator row has no expandable item
			if(layoutItem == null)
			{
				convertView = View.inflate(context, R.layout.item_all_subject, null);
				layoutItem = (ExpandableLayoutItem) convertView
						.findViewById(R.id.ell_layout_item);
			}
			ImageView arrowImageView = (ImageView) convertView
					.findViewById(R.id.iv_item_subject_arrow_icon);
			// The arrow follows the current open state of the expandable item, which may carry
			// over from a recycled view.
			if(layoutItem.isOpened())
			{
				arrowImageView.setImageResource(R.drawable.arrow_up);
			} else
			{
				arrowImageView.setImageResource(R.drawable.arrow_down);
			}
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_sub_study_report_title);
			ProgressBar pb = ViewHolder.get(convertView, R.id.pb_progress);
			TextView tvTitle = ViewHolder.get(convertView, R.id.tv_item_sub_study_report_title2);
			TextView tvRight = ViewHolder.get(convertView, R.id.tv_item_sub_study_report_right);
			TextView tvWrong = ViewHolder.get(convertView, R.id.tv_item_load_more_text);
			TextView tvAll = ViewHolder.get(convertView, R.id.tv_item_sub_study_report_total_text);
			TixingOrKaodianInfo bean = null;
			// Positions past the separator map to exam points, e.g. 3 types and position 5 give
			// examPoints[1]. The bean stays null only at the separator position, which the outer
			// branch already excludes.
			if(position > questionTypes.size())
			{
				bean = examPoints.get(position - questionTypes.size() - 1);
			} else if(position < questionTypes.size())
			{
				bean = questionTypes.get(position);
			}
			if(bean != null)
			{
				if(bean.getType() == 1)
				{
					tvTitle.setVisibility(View.VISIBLE);
					tvRight.setVisibility(View.VISIBLE);
					// Integer percent, e.g. 7 correct of 9 gives 77%. A total of 0 clears the
					// text.
					if(bean.getTotal() > 0)
					{
						int pre = bean.getCorrect() * 100 / bean.getTotal();
						tvRight.setText(pre + "%");
					} else
					{
						tvRight.setText("");
					}
					tvAll.setText("/" + bean.getTotal() + "道");
				} else
				{
					tvTitle.setVisibility(View.INVISIBLE);
					tvRight.setVisibility(View.INVISIBLE);
					tvAll.setText("/" + bean.getTotal() + "个");
				}
				tvName.setText(bean.getName());
				// The bar's maximum is the total and its progress is the correct count, which is
				// also the number shown in tvWrong.
				pb.setMax(bean.getTotal());
				pb.setProgress(bean.getCorrect());
				tvWrong.setText(bean.getCorrect() + "");
				LinearLayout childsLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_item_all_subject_content);
				// The old children are cleared first, because a recycled view still holds the
				// previous row's children.
				childsLayout.removeAllViews();
				List<TixingOrKaodianInfo> childrens =  bean.getSubs();
				for(int i = 0; i < childrens.size(); i++)
				{
					View v = View.inflate(context, R.layout.item_all_subject_second_layout, null);
					View childLayout = v.findViewById(R.id.rl_all_subject_second_layout);
					// These two tags are what onClick reads to find the bean.
					childLayout.setTag(R.id.tag_first, position);
					childLayout.setTag(R.id.tag_second, i);
					childLayout.setOnClickListener(this);
					// Every child after the first shows a top divider.
					if(i != 0)v.findViewById(R.id.iv_bcz_line).setVisibility(View.VISIBLE);
					TixingOrKaodianInfo info = childrens.get(i);
					TextView childTitle = ViewHolder.get(v, R.id.tv_titleContent);
					ProgressBar childPb = ViewHolder.get(v, R.id.progressBar_Content);
					TextView childTitle2 = ViewHolder.get(v, R.id.tv_content);
					TextView childTvRight = ViewHolder.get(v, R.id.tv_accuracyContent);
					TextView childTvWrong = ViewHolder.get(v, R.id.tv_correctContent);
					TextView childTvAll = ViewHolder.get(v, R.id.tv_totalContent);
					if(info.getType() == 1)
					{
						childTitle2.setVisibility(View.VISIBLE);
						childTvRight.setVisibility(View.VISIBLE);
						// The child percent is written only when its total is positive.
						if(info.getTotal() > 0)
						{
							int pre = info.getCorrect() * 100 / info.getTotal();
							childTvRight.setText(pre + "%");
						}
						childTvAll.setText("/" + info.getTotal() + "道");
					} else
					{
						childTitle2.setVisibility(View.INVISIBLE);
						childTvRight.setVisibility(View.INVISIBLE);
						childTvAll.setText("/" + info.getTotal() + "个");
					}
					childTitle.setText(info.getName());
					childPb.setMax(info.getTotal());
					childPb.setProgress(info.getCorrect());
					childTvWrong.setText(info.getCorrect() + "");
					childsLayout.addView(v);
				}
				// A 1px line colored for the current theme closes the children.
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				if(ThemeManager.getInstance().isNightTheme())
				{
					line.setBackgroundColor(context.getResources().getColor(R.color.night_line));
				}
				else
				{
					line.setBackgroundColor(context.getResources().getColor(R.color.line));
				}
				childsLayout.addView(line);
				// The row is registered with ThemeManager on every bind that has a bean.
				ThemeManager.getInstance().addSkinViews(convertView);
			}
		}
		return convertView;
	}
	@Override
	public void onClick(View v)
	{
		int firstPosition = (Integer) v.getTag(R.id.tag_first);
		int secondPosition = (Integer) v.getTag(R.id.tag_second);
		TixingOrKaodianInfo bean;
		Intent intent = new Intent(context, AnalysisActivity.class);
		// Child rows are never tagged with the separator position, so this branch in effect covers
		// question-type rows. Exam points are found at firstPosition minus the type count minus 1.
		// Each branch logs its own analytics event and sends type "1" or "2".
		if(firstPosition < questionTypes.size() + 1)
		{
			MobclickAgent.onEvent(context, "V414_183");
			bean = questionTypes.get(firstPosition).getSubs().get(secondPosition);
			intent.putExtra("type", "1");
		} else
		{
			MobclickAgent.onEvent(context, "V414_184");
			bean = examPoints.get(firstPosition - questionTypes.size() - 1)
					.getSubs().get(secondPosition);
			intent.putExtra("type", "2");
		}
		// The child's type is passed as "isWord", along with its id and name.
		intent.putExtra("isWord", bean.getType());
		intent.putExtra("id", bean.getId());
		intent.putExtra("name", bean.getName());
		context.startActivity(intent);
	}
	
	

}
