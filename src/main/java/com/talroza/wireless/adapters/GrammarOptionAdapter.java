/*
 * Runs a fill-in-the-blank grammar exercise where each row is a blank with a tag. Tapping a blank
 * before answers are revealed opens GrammarOptionDialog, which offers all options sorted by answer
 * text. The dialog calls back onChoosed or onReChoosed, and these write into two lists parallel to
 * the rows. After setAnswered(true), taps are ignored and each blank is colored by whether the
 * user's choice was correct. setData rebuilds both lists from the items' saved choices instead of
 * blanks.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.OptionsT2;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.GrammarOptionDialog;
import com.talroza.wireless.utils.GrammarOptionDialog.OptionChooseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrammarOptionAdapter extends CommonAdapter<OptionsT2> implements OptionChooseListener
{
	/**
	 * Index i holds the text filled into blank i, and "" means empty.
	 */
	private List<String>				answers;
	/**
	 * Index i holds the id of the option chosen for blank i, or -1 when none is chosen.
	 */
	private List<Integer>			userChooseIds;	// 用户选了哪个选项

	/**
	 * The options ordered by answer text; the chooseIndex values from the dialog index into this
	 * list, not into mList.
	 */
	private ArrayList<OptionsT2>	sortedOptions;

	private boolean					answered	= false;

	public GrammarOptionAdapter(Context context, List<OptionsT2> data)
	{
		super(context, R.layout.item_grammarexam_options, data);
		answers = new ArrayList<String>();
		userChooseIds = new ArrayList<Integer>();
		for (int i = 0; data != null && i < data.size(); i++)
		{
			answers.add("");
			userChooseIds.add(-1);
		}
		List<String> temp = new ArrayList<String>();
		for (int i = 0; data != null && i < data.size(); i++)
		{
			temp.add(data.get(i).getAnswer());
		}
		// Sorting the texts and then matching each one back to the first item with that text turns
		// answers "go","at","be" into the order at, be, go. If two items share a text, the first
		// of them appears twice and the other never does. A null data list leaves all three lists
		// empty.
		Collections.sort(temp);
		sortedOptions = new ArrayList<OptionsT2>();
		for (int i = 0; i < temp.size(); i++)
		{
			for (int j = 0; j < data.size(); j++)
			{
				if (temp.get(i).equals(data.get(j).getAnswer()))
				{
					sortedOptions.add(data.get(j));
					break;
				}
			}
		}
	}

	@Override
	public void convert(ViewHolder helper, OptionsT2 item, int position)
	{
		TextView tvTag = helper.getView(R.id.tv_grammarexam_options_tag);
		TextView tvAnswer = helper.getView(R.id.tv_grammarexam_options_answer);
		tvTag.setText(item.getTag());
		// The position travels in the view's tag so onClick knows which blank was tapped.
		tvAnswer.setTag(position);
		tvAnswer.setOnClickListener(this);
		if (!StringUtils.isEmpty(item.getUserChoicedAnswer()))
			tvAnswer.setText(item.getUserChoicedAnswer() + "　");
		else
			tvAnswer.setText(item.getUserChoicedAnswer() + "　");
		// Before answers are revealed, the text comes from answers and overrides the text set
		// above; after that, the item's own choice text stays.
		if (!answered)
		{
			tvAnswer.setText(answers.get(position) + "　");
			if (ThemeManager.getInstance().isNightTheme())
			{
				tvAnswer.setTextColor(mContext.getResources().getColor(R.color.pager_text_pressed));
				tvAnswer.setBackgroundResource(R.drawable.grammar_blank_bg);
			}
			else
			{
				tvAnswer.setTextColor(mContext.getResources().getColor(R.color.pager_text_nomal));
				tvAnswer.setBackgroundResource(R.drawable.daily_blank_gray_bg);
			}
		}
		else
		{
			tvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
			// Once answered, every blank gets white text and a background chosen by
			// isUserChoicedCorrect.
			if (item.isUserChoicedCorrect())
			{
				tvAnswer.setBackgroundResource(R.drawable.grammar_chancecorrect);
			}
			else
			{
				tvAnswer.setBackgroundResource(R.drawable.grammar_chancewrong);
			}
		}
	}

	public List<String> getAnswers()
	{
		return answers;
	}

	public List<Integer> getUserChooseId(){
		return userChooseIds;
	}
	
	@Override
	public void onChoosed(int position, int chooseIndex)
	{
		// chooseIndex is a position in sortedOptions; the blank at position takes that option's
		// answer text and id.
		answers.set(position, sortedOptions.get(chooseIndex).getAnswer());
		userChooseIds.set(position, sortedOptions.get(chooseIndex).getId());
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.tv_grammarexam_options_answer:
			if (!answered)
			{
				// The tag was set in convert, so it is the row's position from its latest bind.
				int position = (Integer) v.getTag();
				GrammarOptionDialog dialog = new GrammarOptionDialog(mContext, mList.get(position).getTag(), position, sortedOptions,
						answers);
				dialog.setOptionChooseLitener(this);
				dialog.show();
			}
			break;
		}
	}

	@Override
	public void onReChoosed(int position)
	{
		// Clearing a blank restores the "" and -1 markers used at construction.
		answers.set(position, "");
		userChooseIds.set(position, -1);
		notifyDataSetChanged();
	}

	/**
	 * Toggling the flag redraws every row, switching between the editable and the graded look.
	 */
	public void setAnswered(boolean yes)
	{
		answered = yes;
		notifyDataSetChanged();
	}

	/**
	 * Unlike the constructor, answers and ids start from each item's saved choice, so prior
	 * answers reappear; super.setData runs only after the lists are rebuilt.
	 */
	@Override
	public void setData(List<OptionsT2> data)
	{
		answers = new ArrayList<String>();
		userChooseIds = new ArrayList<Integer>();
		for (int i = 0; data != null && i < data.size(); i++)
		{
			answers.add(data.get(i).getUserChoicedAnswer());
			userChooseIds.add(data.get(i).getUserChoicedId());
		}
		List<String> temp = new ArrayList<String>();
		for (int i = 0; data != null && i < data.size(); i++)
		{
			temp.add(data.get(i).getAnswer());
		}
		Collections.sort(temp);
		sortedOptions = new ArrayList<OptionsT2>();
		for (int i = 0; i < temp.size(); i++)
		{
			for (int j = 0; j < data.size(); j++)
			{
				if (temp.get(i).equals(data.get(j).getAnswer()))
				{
					sortedOptions.add(data.get(j));
					break;
				}
			}
		}
		super.setData(data);
	}

}
