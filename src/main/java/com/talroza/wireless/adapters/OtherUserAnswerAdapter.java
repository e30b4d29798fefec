/*
 * Lists other users' answers with an avatar and nickname, in one of two modes fixed at
 * construction. Audio answers show a playable clip, and text answers show collapsible text with a
 * score. Clicking a clip finds its row through the view tag and passes the audio source and
 * position to the shared AudioPlayHelper.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.OtherUserAnswerInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.CollapsibleTextView;

import java.util.List;

/**
 *其他用户答案列表adapter
 * 
 */
public class OtherUserAnswerAdapter extends CommonAdapter<OtherUserAnswerInfo> {
	/**
	 * These are the values for answerType. Any value other than TYPE_AUDIO_ANSWER falls into the
	 * text branch.
	 */
	public static final int TYPE_AUDIO_ANSWER = 1;
	public static final int TYPE_TEXT_ANSWER = 2;
	/**
	 * Defaults to audio, but the constructor always overwrites it.
	 */
	private int answerType = 1;
	
	public OtherUserAnswerAdapter(Context context, List<OtherUserAnswerInfo> mList,
			int answerType) {
		super(context, R.layout.other_user_answer_item, mList);
		this.answerType = answerType;
	}

	@Override
	public void convert(ViewHolder viewHolder, OtherUserAnswerInfo item, int position) {
		CircleImageView icon = (CircleImageView) viewHolder.getView(R.id.other_user_icon);
		TextView nickName = (TextView) viewHolder.getView(R.id.other_user_nickname);
		TextView userScore = (TextView) viewHolder.getView(R.id.other_user_score);
		CollapsibleTextView userAnswer = (CollapsibleTextView) viewHolder.getView(R.id.other_user_answer);
		AudioPlayLayout audioAnswer = (AudioPlayLayout) viewHolder.getView(R.id.other_user_audio_answer);
		ImageLoaderUtil.loadImg(item.getIcon(), icon, ImageLoaderUtil.IMG_HEAD);
		nickName.setText(item.getAlias());
		
		if (answerType == TYPE_AUDIO_ANSWER) {
			// The audio branch only hides the text views, and the text branch only hides the clip.
			// Because one adapter keeps a single mode, recycled rows never need to switch between
			// them.
			userScore.setVisibility(View.GONE);
			userAnswer.setVisibility(View.GONE);
			audioAnswer.setAudioTime(item.getAudioDuration());
			// The position tag is how onClick finds the answer behind the clicked clip.
			audioAnswer.setTag(position);
			audioAnswer.setOnClickListener(this);
		} else {
			audioAnswer.setVisibility(View.GONE);
			// The answer text is cleared when the user's input is empty.
			if (!StringUtils.isEmpty(item.getUserInputAnswer())) {
				// Both branches set the text, so a recycled row never keeps another user's answer.
				userAnswer.setDesc(item.getUserInputAnswer(), TextView.BufferType.NORMAL);
			} else {
				userAnswer.setDesc("", TextView.BufferType.NORMAL);
			}
			
			// The score follows the label, so a score of 8 shows "得分：8".
			userScore.setText("得分："+item.getScore());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.other_user_audio_answer:
			// Clips with an empty audio source ignore the click.
			if (!StringUtils.isEmpty(mList.get(position).getAudio())) {
				AudioPlayHelper.getInstence().play((AudioPlayLayout) v, mList.get(position).getAudio(),position);
			}
			break;
		}
	}
	

}
