/*
 * Shows the answer options for a word question, labelled A, B, C and so on by position. It tracks
 * a selected option and whether the question has been answered. Tapping an option's content area
 * selects it until answered becomes true. update sets this state from outside, and getSelectOpt
 * reads the selection back. Every bind derives the style of each option letter from both fields,
 * and the night theme chooses which neutral style is used.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WordBaseOptionInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.AisenTextView;

import java.util.List;

/**
 * 单词选项适配器
 */
public class WordOptionAdapter extends CommonAdapter<WordBaseOptionInfo> {

	/**
	 * 当前选择的选项
	 */
	private int selectedOption = -1;

	/**
	 * 是否已经进行了答题
	 */
	private boolean answered = false;

	
	public WordOptionAdapter(Context context, List<WordBaseOptionInfo> mList) {
		super(context, R.layout.item_answer, mList);
	}

	@Override
	public void convert(ViewHolder holder, WordBaseOptionInfo item, int position) {
        TextView optionLeterTv=holder.getView(R.id.option_letter_tv);
        View parentView=holder.getView(R.id.option_content_layout);
        // The position is kept in the row's tag for onClick to read back. With this adapter as the
        // listener, all options share one handler.
        parentView.setTag(position);
        parentView.setOnClickListener(this);
        AisenTextView contentTv=holder.getView(R.id.tv_option_content);
        View v = holder.getView(R.id.line_option_below);
        // 65 + position is the letter's character code, so position 0 gives 'A' and 3 gives 'D'.
        optionLeterTv.setText(String.valueOf((char)(65 + position)));
        contentTv.setContent(item.getBase());
        if (answered) {
            // After answering, the correct check runs first, so a selected option that is correct
            // gets the correct style. A wrong selection gets the wrong-answer drawable, and every
            // other option gets the neutral style.
            if (item.isCorrect()) {
                optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.white));
                optionLeterTv.setBackgroundResource(R.drawable.circle_option);
            }else if (selectedOption == position) {
                optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.white));
                optionLeterTv.setBackgroundResource(R.drawable.circle_wrong_option);
            }else if(ThemeManager.getInstance().isNightTheme()){
                optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.textcolor_gray));
                optionLeterTv.setBackgroundResource(R.drawable.circle_bg);
            }else {
                optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.text2));
                optionLeterTv.setBackgroundResource(R.drawable.circle_bg_gray);
            }

        } else {
            // Before answering, the chosen option uses the same drawable that marks a wrong answer
            // after answering. The other options get the neutral style.
            if(selectedOption == position){
                optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.white));
                optionLeterTv.setBackgroundResource(R.drawable.circle_wrong_option);
            }else{
                if (ThemeManager.getInstance().isNightTheme()) {
                    optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.textcolor_gray));
                    optionLeterTv.setBackgroundResource(R.drawable.circle_bg);
                } else {
                    optionLeterTv.setTextColor(mContext.getResources().getColor(R.color.text2));
                    optionLeterTv.setBackgroundResource(R.drawable.circle_bg_gray);
                }
            }


        }
        // The view fetched above is hidden on the last row only; both branches are needed
        // for recycled rows.
        if (position == mList.size() -1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }

	}
	
	/**
	 * Once answered is true the selection is frozen, because onClick then ignores taps. Passing -1
	 * as selectedOption clears the highlight, since no position matches it.
	 */
	public void update(boolean answered,int selectedOption) {
		this.answered = answered;
		this.selectedOption = selectedOption;
		notifyDataSetChanged();
	}

    /**
     * Changes only the answered flag and keeps the current selection.
     */
    public void update(boolean answered) {
        this.answered = answered;
        notifyDataSetChanged();
    }

	public int getSelectOpt(){
		return selectedOption;
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag set in convert is a boxed Integer that is unboxed here. A view without that tag
        // would throw NullPointerException.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.option_content_layout :
                if (!answered) {
                    selectedOption = position;
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
