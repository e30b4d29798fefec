/*
 * Shows a question's options as rows lettered A, B, C and so on. Each row is colored by a parallel
 * list of integer states that the caller passes in at construction and replaces through
 * refreshState. State 0 gets gray styling that depends on the night theme, states 1 and 2 share
 * the selected look, state 3 gets the blue look, and any other value changes nothing.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WorkOption;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;

import java.util.List;

public class DailyOptionAdapter extends CommonAdapter<WorkOption>
{
	/**
	 * Parallel to the option list by index, so it must hold at least as many entries as there are
	 * options; when null, no coloring is applied.
	 */
	private List<Integer>	optionStates;

	public DailyOptionAdapter(Context context, List<WorkOption> data, List<Integer> states)
	{
		super(context, R.layout.item_daily_options, data);
		optionStates = states;
	}

	@Override
	public void convert(ViewHolder helper, WorkOption item, int position)
	{
		TextView tvTag = helper.getView(R.id.tv_daily_options_tag);
		TextView tvAnswer = helper.getView(R.id.tv_daily_options_answer);
		View vLine = helper.getView(R.id.tv_daily_options_line);
		// 65 is 'A' in ASCII, so position 0 gives "A", 1 gives "B" and 25 gives "Z"; past 25 the
		// tag runs on into '[' and beyond.
		tvTag.setText(String.valueOf((char) (65 + position)));
		tvAnswer.setText(item.getOption());
		// Only the last row hides its separator; mList is the adapter's data list.
		if (position == mList.size() - 1)
			vLine.setVisibility(View.GONE);
		else
			vLine.setVisibility(View.VISIBLE);
		if (optionStates != null)
		{
			switch (optionStates.get(position))
			{
			case 0:
				if (ThemeManager.getInstance().isNightTheme())
				{
					tvTag.setTextColor(mContext.getResources().getColor(R.color.pager_text_pressed));
					tvTag.setBackgroundResource(R.drawable.daily_option_gray_bg);
					tvAnswer.setTextColor(mContext.getResources().getColor(R.color.pager_text_pressed));
				}
				else
				{
					tvTag.setTextColor(mContext.getResources().getColor(R.color.pager_text_nomal));
					tvTag.setBackgroundResource(R.drawable.daily_option_gray_bg);
					tvAnswer.setTextColor(mContext.getResources().getColor(R.color.pager_text_nomal));
				}
				break;
			case 1:
			case 2:
				tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
				tvTag.setBackgroundResource(R.drawable.daily_option_select_bg);
				tvAnswer.setTextColor(mContext.getResources().getColor(R.color.textpressed));
				break;
			case 3:
				tvTag.setTextColor(mContext.getResources().getColor(R.color.title_color));
				tvTag.setBackgroundResource(R.drawable.daily_option_blue_bg);
				tvAnswer.setTextColor(mContext.getResources().getColor(R.color.title_color));
				break;
			default:
				break;
			}
			// 如果用户没答这个题，也会在此显示提分小妙招
			if (optionStates.get(position) == 0
					&& PersistentUtil.getGlobalValue("sp_cheat", false)
					&& item.getIsAnswer() == 1)
			{
				// Green marks the correct option (isAnswer 1) on an unselected row (state 0) when
				// the global "sp_cheat" value is true; this runs after the switch, so it overrides
				// the state-0 color.
				tvAnswer.setTextColor(Color.GREEN);
			}
		}
	}

	/**
	 * Replaces the whole state list and redraws; the new list must line up with the options by
	 * index.
	 */
	public void refreshState(List<Integer> states)
	{
		optionStates = states;
		notifyDataSetChanged();
	}

}
