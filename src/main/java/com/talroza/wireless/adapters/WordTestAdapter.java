/*
 * Shows a word-meaning test as numbered rows, one more than the supplied meanings. After
 * checkAnswer it colours the rows, treating index 0 as the correct meaning. setData swaps in new
 * meanings and clears the check.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;

import java.util.List;

public class WordTestAdapter extends MyBaseAdapter {

	private Context context;
	private int checkedIndex = -1;
	private List<String> items;

	public WordTestAdapter(Context context, List<String> items) {
		super();
		this.context = context;
		this.items = items;
		
	}
	
	public void checkAnswer(int position){
		
		checkedIndex = position;

		notifyDataSetChanged();
	}
    @Override
    public int getCount() {
        // One extra row is added. The position == 4 branch fills a row with fixed text instead of
        // reading an item, so with four meanings the fifth row is that fixed choice.
        return items.size() + 1;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			
			convertView = View.inflate(context, R.layout.item_word_test, null);
		}
		
		LinearLayout contentLayout = ViewHolder.get(convertView, R.id.content_layout);
		TextView numbertv = ViewHolder.get(convertView, R.id.tv_index);
		TextView contenttv = ViewHolder.get(convertView, R.id.tv_meaning);
        numbertv.setText(position + 1 +".");

        if (position == 4) {
            contenttv.setText("不认识");
        } else {
            contenttv.setText(items.get(position));
        }

		// A checkedIndex of -1 means unchecked, and every row gets the plain button colour.
		// Checking 0 colours row 0 as correct. Checking any other index colours only that row as
		// wrong, and row 0 stays plain.
		if(checkedIndex != -1){
			
			if(checkedIndex == 0 && position == 0){
				
				contentLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_option_correct));
			}
            else{
				
				if(checkedIndex != 0 && position == checkedIndex){
					
					contentLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_option_wrong));
					
				}
                else{
					contentLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_button));
				}
			}
		}else{
			
			contentLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_button));
		}
		
		return convertView;
	}
	
	/**
	 * 设置数据集合
	 */
	public void setData(List<String> items) {
		
		this.items = items;
		
		// New data starts unchecked, so no colours from the previous question carry over.
		checkedIndex = -1;
		notifyDataSetChanged();
	}

}
