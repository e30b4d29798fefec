/*
 * Binds square messages to rows of square_message_item. Each row shows the sender's avatar, alias
 * and teacher icon, then either a voice message or smiley text. Below that comes a picture, a
 * referenced message, or an empty image area, and a video marker when the URL contains "video".
 * Audio taps return to onClick, which finds the message through the position stored in the view's
 * plain tag and hands its audio to the shared AudioPlayHelper.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.SquareMessage;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.CircleImageView;

import java.util.List;

public class SquareMessageAdapter extends CommonAdapter<SquareMessage>
{

	public SquareMessageAdapter(Context context, List<SquareMessage> mList)
	{
		super(context, R.layout.square_message_item, mList);
	}

	@Override
	public void convert(ViewHolder helper, SquareMessage item, int position)
	{
		CircleImageView userImage = helper.getView(R.id.shenqu_head_circle_image);
		ImageView levelIcon = helper.getView(R.id.level_icon);
		TextView userName = helper.getView(R.id.shenqu_head_user_alias);
		TextView msgContent = helper.getView(R.id.shenqu_msg_content);
		TextView msgTime = helper.getView(R.id.shenqu_msg_recv_time);
		TextView referMsgContent = helper.getView(R.id.shenqu_refer_msg_content);
		ImageView msgImage = helper.getView(R.id.shenqu_msg_image);
		View msgVideoPreView = helper.getView(R.id.shenqu_msg_video_layout);
		ImageView isVideo = helper.getView(R.id.shenqu_msg_video_is_video_imag);
		AudioPlayLayout user_audio_paly = helper.getView(R.id.square_item_audio_play);
		// Stored with the keyless setTag; onClick reads it back with getTag(), so the two must
		// keep using the same form.
		user_audio_paly.setTag(position);
		user_audio_paly.setOnClickListener(SquareMessageAdapter.this);

		msgTime.setText(StringUtils.friendly_time(item.getCtime()));
		userImage.setOnClickListener(new OnUserHeadClickListener(mContext, item.getUser()));
		ImageLoaderUtil.loadImg(item.getUser().getIcon(), userImage, ImageLoaderUtil.IMG_HEAD);
		// System-recommended users and role 3 get teacher_icon; every other sender hides the icon.
		if(item.getUser().getSystemRmd()==1||item.getUser().getRole() == 3){
			levelIcon.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.teacher_icon);
		}else{
			levelIcon.setVisibility(View.GONE);
		}
		userName.setText(item.getUser().getAlias());
		

		// A voice message replaces the text, and the playing state is restored only when the
		// shared helper is playing this same message id and URL. Otherwise state 2 is set, so a
		// recycled row does not show another message's playback.
		if (!StringUtils.isEmpty(item.getAudio()))
		{
			msgContent.setVisibility(View.GONE);
			user_audio_paly.setVisibility(View.VISIBLE);
			user_audio_paly.setAudioTime(item.getAudioDuration());
			AudioPlayHelper helper2 = AudioPlayHelper.getInstence();
			if (helper2.isPlaying() && helper2.getId() == item.getId() && !StringUtils.isEmpty(helper2.getAudioUrl()) && helper2.getAudioUrl().equals(item.getAudio()))
			{
				user_audio_paly.setState(helper2.getState());
			}
			else
			{
				user_audio_paly.setState(2);
			}
		}
		else
		{
			user_audio_paly.setVisibility(View.GONE);
			msgContent.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(item.getMesage()))
			{
				msgContent.setText(SmileUtils.getSmiledText(mContext, ""+item.getMesage().trim()), TextView.BufferType.SPANNABLE);
			}
			else
			{
				// Cleared so a recycled row does not keep the previous message's text.
				msgContent.setText("");
			}
		}

		// Three cases. With a picture, it is cropped into the image view. With no picture and a
		// referenced message, the reference text replaces the image area. With neither, the image
		// area stays visible but is emptied and set to CENTER_INSIDE.
		if (StringUtils.isEmpty(item.getPic()))
		{
			if (StringUtils.isEmpty(item.getReferMesage()))
			{
				referMsgContent.setVisibility(View.GONE);
				msgImage.setVisibility(View.VISIBLE);
				msgVideoPreView.setVisibility(View.VISIBLE);
				msgImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				msgImage.setImageDrawable(null);
			}
			else
			{
				msgImage.setVisibility(View.GONE);
				msgVideoPreView.setVisibility(View.GONE);
				referMsgContent.setVisibility(View.VISIBLE);
                referMsgContent.setText(SmileUtils.getSmiledText(mContext, ""+item.getReferMesage().trim()), TextView.BufferType.SPANNABLE);
			}
		}
		else
		{
			msgImage.setVisibility(View.VISIBLE);
			msgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			msgVideoPreView.setVisibility(View.VISIBLE);
			referMsgContent.setVisibility(View.GONE);
			ImageLoaderUtil.loadImg(item.getPic(), msgImage);
		}

		// The marker depends only on the substring "video" in the URL; an empty URL hides it.
		if (StringUtils.isEmpty(item.getUrl()) || !item.getUrl().contains("video"))
		{
			isVideo.setVisibility(View.GONE);
		}
		else
		{
			isVideo.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.square_item_audio_play:
				// The position comes from the keyless tag set in convert and indexes the adapter's
				// own list.
				int position = ((Integer) (v.getTag()));
				AudioPlayHelper.getInstence().play((AudioPlayLayout) v, mList.get(position).getAudio(), mList.get(position).getId(),this);
				break;
		}
	}
}
