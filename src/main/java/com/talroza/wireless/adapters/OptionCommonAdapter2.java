/*
 * Same option rendering as for a single question, but owned by a QuestionGroupFragment for
 * questions inside a group. Each row shows a letter badge and either text or an image. The badge
 * colour depends on the selected ids and on whether the answer is shown, both set through
 * clickOption. Row, image and speaker clicks all reach onClick. It uses the Integer position tag
 * written in convert to forward the choice to the fragment, open the picture full screen, or speak
 * the option.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.beans.WorkOption;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.QuestionGroupFragment;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.views.AisenTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表适配器
 */
public class OptionCommonAdapter2 extends CommonAdapter<WorkOption> {

	/**
	 * Turned on only by showSoundIcon. The speaker appears only once the answer is also shown.
	 */
	private boolean soundIconVisible = false;


	/**
	 * Holds WorkOption ids, not positions in mList.
	 */
	private List<Integer> selectedOptionIds = new ArrayList<Integer>();
	private boolean showAnswer = false;

	private QuestionGroupFragment questionGroupFragment;

	/**
	 * Must not be null, because convert calls contains on it. The caller's list is kept by
	 * reference.
	 */
	public void clickOption(boolean showAnswer, List<Integer> selectedOrignIds) {
		this.showAnswer = showAnswer;
		this.selectedOptionIds = selectedOrignIds;
		notifyDataSetChanged();
	}

	public OptionCommonAdapter2(Context context, List<WorkOption> mList, QuestionGroupFragment questionGroupFragment) {
		super(context, R.layout.option_common_item, mList);
		this.questionGroupFragment = questionGroupFragment;
	}



	@Override
	public void convert(ViewHolder viewHolder, WorkOption item, int position) {
		TextView option_count = (TextView) viewHolder.getView(R.id.option_common_count);
		View section_container = viewHolder.getView(R.id.section_container);
		// The tag is refreshed on every bind so that a recycled row reports its current position.
		section_container.setTag(position);
		section_container.setOnClickListener(this);

		AisenTextView option_text = (AisenTextView) viewHolder.getView(R.id.option_common_text);
		ImageView sound = (ImageView) viewHolder.getView(R.id.listen_sound);
		View divider = viewHolder.getView(R.id.option_divider);
		final ImageView sound_image = (ImageView) viewHolder.getView(R.id.sound_image);
		sound_image.setTag(position);
		sound_image.setOnClickListener(this);
		if(soundIconVisible&&showAnswer){
			sound.setVisibility(View.VISIBLE);
		}else{
			sound.setVisibility(View.GONE);
		}
		sound.setTag(position);
		sound.setOnClickListener(this);

		// Adds the code of 'A' to the position: 0 shows "A" and 3 shows "D".
		option_count.setText(String.valueOf((char)(position + 65)));

		// An option with text shows the text. Only a text-less option with a picture shows the
		// image. When both are empty, visibility is left untouched.
		if(!StringUtils.isEmpty(item.getOption())){
			sound_image.setVisibility(View.GONE);
			option_text.setVisibility(View.VISIBLE);
			option_text.setContent(item.getOption());
		}else if(!StringUtils.isEmpty(item.getPic())){
			sound_image.setVisibility(View.VISIBLE);
			option_text.setVisibility(View.GONE);
			ImageLoaderUtil.loadBigImg(item.getPic(), sound_image, null);
		}

		// When the answer is revealed, correctness outranks selection, and a selected correct
		// option shows the true badge. Before that, only selection matters. Unselected options
		// take the day or night normal badge from ThemeManager.
		if(showAnswer){
			if(item.getIsAnswer()==1){
				option_count.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
				option_count.setBackgroundResource(R.drawable.work_option_count_true);
			}else if(selectedOptionIds.contains(item.getId())){
				option_count.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
				option_count.setBackgroundResource(R.drawable.work_option_count_select);
			}else{
				if(ThemeManager.getInstance().isNightTheme()){
					option_count.setTextColor(mContext.getResources().getColor(R.color.ee9d9d9d));
					option_count.setBackgroundResource(R.drawable.d_work_option_count_normal);
				}else {
					option_count.setTextColor(mContext.getResources().getColor(R.color.color_7c7c7c));
					option_count.setBackgroundResource(R.drawable.work_option_count_normal);
				}
			}
		}else{
			if(selectedOptionIds.contains(item.getId())){
				option_count.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
				option_count.setBackgroundResource(R.drawable.work_option_count_select);
			}else{
				if(ThemeManager.getInstance().isNightTheme()){
					option_count.setTextColor(mContext.getResources().getColor(R.color.ee9d9d9d));
					option_count.setBackgroundResource(R.drawable.d_work_option_count_normal);
				}else {
					option_count.setTextColor(mContext.getResources().getColor(R.color.color_7c7c7c));
					option_count.setBackgroundResource(R.drawable.work_option_count_normal);
				}
			}
		}

		// The divider is hidden under the final option only.
		if (position == (mList.size()-1)) {
			divider.setVisibility(View.GONE);
		}else {
			divider.setVisibility(View.VISIBLE);
		}

	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every view registered in convert carries an Integer position tag, so the cast holds.
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.section_container:
			questionGroupFragment.optionClick(position);
			break;
		case R.id.sound_image:
			// Passes a single-picture list under "PICS" to the full-screen image list.
			Intent intent1 = new Intent(mContext,
					ShowBigImageList.class);
			// 将图片集合传递给大图浏览界面
			List<String> picList = new ArrayList<String>();
			picList.add(mList.get(position).getPic());
			intent1.putExtra("PICS", (Serializable) picList);
			mContext.startActivity(intent1);
			break;
		case R.id.listen_sound:
			// Speaks the option text, which is empty for picture-only options.
			ReadWordUtil.getInstence().readWord(mList.get(position).getOption());
			break;
		}
	}
	
	/**
	 * 显示喇叭图标
	 */
	public void showSoundIcon() {
		soundIconVisible = true;
		notifyDataSetChanged();
	}


}
