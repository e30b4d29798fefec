/*
 * Lists answer options as lettered rows (A, B, C...) and colours each letter badge from a parallel
 * list of integer states. getView reads options and selectedStates at the same position, so both
 * lists must have the same length. notifyState swaps in a new state list and redraws. Rows are
 * inflated once, registered with ThemeManager for theming, and reused through ViewHolder.get.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WorkOption;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;

import java.util.List;

/**
 * 选项列表适配器
 */
public class OptionAdapter extends BaseAdapter {

	private Context context;
	private List<WorkOption> options;
	/**
	 * Holds one state per option, in the same order. 0 means unselected, 1 and 2 both get the
	 * select badge, and 3 gets the true badge. Any other value leaves the badge as the recycled
	 * row had it.
	 */
	private List<Integer> selectedStates;


	public OptionAdapter(Context context, List<WorkOption> options, List<Integer> selectedStates) {
		this.context = context;
		this.options = options;
		this.selectedStates = selectedStates;
	}

	/**
	 * 根据数值转换成字母
	 */
	private char indexToLetter(int number) {
		// Adds 65, the character code of 'A': 0 gives 'A' and 2 gives 'C'. Past 25 the result is
		// no longer a letter.
		return (char) (number + 65);
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, so callers must index options directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so the ListView supplies its layout params.
			convertView = View.inflate(context, R.layout.option_item, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}

		TextView option_count = (TextView) ViewHolder.get(convertView, R.id.option_count);
		TextView option_text = (TextView) ViewHolder.get(convertView, R.id.option_text);
		View divider = ViewHolder.get(convertView, R.id.divider);

		// The last row hides its divider so the list does not end with a line.
		if (position == (options.size()-1)) {
			divider.setVisibility(View.GONE);
		}else {
			divider.setVisibility(View.VISIBLE);
		}
		
		option_count.setText(String.valueOf(indexToLetter(position)));
		option_text.setText(options.get(position).getOption());

		switch (selectedStates.get(position)) {
		case 0:
			// Only the unselected badge has a night variant. The select and true badges use the
			// same drawables in both themes.
			if(ThemeManager.getInstance().isNightTheme()){
				option_count.setBackgroundResource(R.drawable.d_work_option_count_normal);
				option_count.setTextColor(context.getResources().getColor(R.color.ee9d9d9d));
			}else {
				option_count.setBackgroundResource(R.drawable.work_option_count_normal);
				option_count.setTextColor(context.getResources().getColor(R.color.color_7c7c7c));
			}
			break;
		case 1:
			option_count.setBackgroundResource(R.drawable.work_option_count_select);
			option_count.setTextColor(context.getResources().getColor(R.color.color_ffffff));
			break;
		case 2:
			option_count.setBackgroundResource(R.drawable.work_option_count_select);
			option_count.setTextColor(context.getResources().getColor(R.color.color_ffffff));
			break;
		case 3:
			option_count.setBackgroundResource(R.drawable.work_option_count_true);
			option_count.setTextColor(context.getResources().getColor(R.color.color_ffffff));
			break;
		}

		// When the persisted global flag is set and the option is unselected, an option marked as
		// the answer gets green text.
		if (selectedStates.get(position) == 0	&& PersistentUtil.getGlobalValue("sp_cheat", false)) {
			if (options.get(position).getIsAnswer() == 1) {
				option_text.setTextColor(Color.GREEN);
			}
		}
		
		return convertView;
	}

	/**
	 * The list is kept by reference, so later changes the caller makes to it show on the next
	 * redraw.
	 */
	public void notifyState(List<Integer> selectedStates) {
		this.selectedStates = selectedStates;
		notifyDataSetChanged();
	}
}
