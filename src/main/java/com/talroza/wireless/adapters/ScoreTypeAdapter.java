/*
 * Shows score-type strings as radio buttons and keeps a single selection in the adapter rather
 * than in the views: convert checks only the row equal to selectedPosition, and refresh changes
 * that value and redraws.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.RadioButton;

import com.talroza.wireless.R;

import java.util.List;

public class ScoreTypeAdapter extends CommonAdapter<String>
{
	/**
	 * -1 leaves every button unchecked until refresh is called.
	 */
	private int selectedPosition = -1;

	public ScoreTypeAdapter(Context context, List<String> mList)
	{
		super(context, R.layout.score_type_item, mList);
	}

	@Override
	public void convert(ViewHolder helper, String item, int position)
	{
		RadioButton radio = helper.getView(R.id.score_type);
		radio.setText(item);
		if(position==selectedPosition){
			radio.setChecked(true);
		}else {
			radio.setChecked(false);
		}
	}

	public void refresh(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
