/*
 * Binds each reply on an answer's detail page: author head, badge, name, relative time, the reply
 * as text or audio, an optional quoted reply, pictures and a like button. Likes and audio players
 * route back through onClick, and text taps go to per-row listener objects. A like is applied to
 * the local item first and then sent to the server by sendAdmire. Audio rows read the shared
 * AudioPlayHelper, so the row whose clip is playing keeps its playing state across rebinds.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.LongClickCopyTextUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.utils.ViewUtil;
import com.talroza.wireless.views.AudioPlayLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 回答详情的回复列表 adapter
 * 
 *
 */
public class QuestionReply1Adapter extends CommonAdapter<VideoReplyInfo>{
	/**
	 * Receives the list position of a tapped reply.
	 */
	public interface OnTextClickListener {
		void onTextClick(int pos);
	}

	/**
	 * Set by setOnTextClickListener; null until then.
	 */
	OnTextClickListener textClickListener;
	
	public QuestionReply1Adapter(Context context,List<VideoReplyInfo> replys,OnlineQuestionInfo questionInfo,boolean hasZan) {
		super(context, R.layout.item_question_reply, replys);
	}
	
	/**
	 * 回复带图片or回复别人的回复  时，点击图片或回复内容通知观察者
	 * @param listener
	 */
	public void setOnTextClickListener(OnTextClickListener listener){
		textClickListener = listener;
	}
	
	/**
	 * 点赞
	 * @param info
	 */
	private void sendAdmire(VideoReplyInfo info){
		BkzRequestParams replyParams = new BkzRequestParams();
		
		replyParams.addQueryStringParameter("id", ""+info.getId());
		
		// The result of the GET is handled by ReplyResultHttpListener, which is given this
		// adapter.
		new HttpUtil().send(HttpMethod.GET,AppConfig.URL_ADMIRE, replyParams, new ReplyResultHttpListener(this));
	}
	
	@Override
	public void convert(ViewHolder holder, VideoReplyInfo item, int position) {
   	 
		TextView tvZan = holder.getView(R.id.item_question_data_activity_tv_zan);
		// onClick finds the reply by this position tag, so every view routed to onClick must carry
		// one.
		tvZan.setTag(position);
		tvZan.setOnClickListener(this);
		tvZan.setText(""+item.getAdmireCount());
		// An already liked reply gets a disabled button with the filled icon, which blocks a
		// second like; both branches set the state because rows are recycled.
		if(item.isHasAdmire()){
			tvZan.setEnabled(false);
			Drawable dw = mContext.getResources().getDrawable(R.drawable.icon_praise_y);
			// setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
			// first sized to its minimum size.
			dw.setBounds(0, 0, dw.getMinimumWidth(),
					dw.getMinimumHeight());
			tvZan.setCompoundDrawables(dw, null, null, null);
		}else{
			tvZan.setEnabled(true);
			Drawable dw = mContext.getResources().getDrawable(R.drawable.icon_praise_n);
			dw.setBounds(0, 0, dw.getMinimumWidth(),
					dw.getMinimumHeight());
			tvZan.setCompoundDrawables(dw, null, null, null);
		}
		
		holder.setImageUrl(R.id.item_question_data_item_iv_head, item.getUser().getIcon(), ImageLoaderUtil.IMG_HEAD).setOnClickListener(new OnUserHeadClickListener(mContext, item.getUser()));
		// Badge priority: a system-recommended user or role 3 gets the recommend icon, otherwise
		// student level 1 gets the other icon, otherwise the badge is hidden.
		if (item.getUser().getSystemRmd() == 1 || item.getUser().getRole() == 3) {
			holder.setViewVisiable(R.id.icon_rmd, View.VISIBLE);
			holder.setImageResource(R.id.icon_rmd, R.drawable.icon_grzx_rmd);
		} else if(item.getUser().getStudentLevel() == 1) {
			holder.setViewVisiable(R.id.icon_rmd, View.VISIBLE);
			holder.setImageResource(R.id.icon_rmd, R.drawable.icon_study_forever);
		}else {
			holder.setViewVisiable(R.id.icon_rmd, View.GONE);
		}
		holder.setText(R.id.item_question_data_item_tv_name, item.getUser().getAlias());
		holder.setText(R.id.item_question_data_item_tv_time, StringUtils.friendly_time(item.getSubTime()));
		
		TextView referText1 = holder.getView(R.id.item_question_data_item_iv_herReply);		//别人的回答内容
		TextView replyText1 = holder.getView(R.id.item_question_data_item_iv_myReply);	//自己的回答内容
		AudioPlayLayout player1 = holder.getView(R.id.item_question_data_activity_audio_player_other);	//别人的回答内容音频
		AudioPlayLayout player2 = holder.getView(R.id.item_question_data_activity_audio_player);	//自己的回答内容
		player1.setTag(position);
		player2.setTag(position);
		player1.setOnClickListener(this);
		player2.setOnClickListener(this);
	
		if(item.getRefer() != null){
			holder.setViewVisiable(R.id.item_question_data_activity_tv_other, View.VISIBLE);
			holder.setViewVisiable(R.id.item_question_data_activity_tv_his, View.VISIBLE);
			holder.setViewVisiable(R.id.item_question_data_item_layout_herReply, View.VISIBLE);
			
			// Shown here, then hidden again just below when the quoted reply has no audio.
			holder.setViewVisiable(R.id.item_question_data_activity_audio_player_other, View.VISIBLE);
			
            holder.setText(R.id.item_question_data_activity_tv_his,item.getRefer().getUser().getAlias());
            if(StringUtils.isEmpty(item.getRefer().getAudio())){
            	holder.setViewVisiable(R.id.item_question_data_activity_audio_player_other, View.GONE);
    			referText1.setText(SmileUtils.getSmiledText(mContext, "" + item.getRefer().getContent().trim()), BufferType.SPANNABLE);
    			referText1.setVisibility(View.VISIBLE);
    		
            }else{
            	referText1.setVisibility(View.GONE);               	          	
               	player1.setAudioTime(item.getRefer().getAudioDuration());
				// 当前被单击messageID与audioMessage相等 还在播放就设成播放状态
				AudioPlayHelper playHelper = AudioPlayHelper.getInstence();
				// Both players in a row are matched on this reply's id, so the URL comparison is
				// what tells the quoted clip apart from the reply's own clip.
				if (playHelper.isPlaying()
						&& playHelper.getId() == item.getId()
						&& !StringUtils.isEmpty(playHelper.getAudioUrl()) &&
						playHelper.getAudioUrl().equals(item.getRefer().getAudio())) {
					player1.setState(playHelper.getState());
				} else {
					// Any row that does not match falls back to state 2, so a recycled row never
					// shows another row's playback.
					player1.setState(2);
				}
			}
			 
		}else{
			//别人的回答
			holder.setViewVisiable(R.id.item_question_data_activity_tv_other, View.GONE);	
			holder.setViewVisiable(R.id.item_question_data_activity_tv_his, View.GONE);	
			holder.setViewVisiable(R.id.item_question_data_item_layout_herReply, View.GONE);
			holder.setViewVisiable(R.id.item_question_data_activity_audio_player_other, View.GONE);
		}
		
		
		// Text and player are both toggled in each branch, since a recycled row may still hold the
		// other form.
		if(StringUtils.isEmpty(item.getAudio())){
			replyText1.setVisibility(View.VISIBLE);
			player2.setVisibility(View.GONE);
			replyText1.setText(SmileUtils.getSmiledText(mContext, "" + item.getContent().trim()), BufferType.SPANNABLE);
		}else{	
			replyText1.setVisibility(View.GONE);           	          	 			
			player2.setVisibility(View.VISIBLE);
			player2.setAudioTime(item.getAudioDuration());
			// 当前被单击messageID与audioMessage相等 还在播放就设成播放状态
			AudioPlayHelper playHelper = AudioPlayHelper.getInstence();
			if (playHelper.isPlaying()
					&& playHelper.getId() == item.getId()
					&& !StringUtils.isEmpty(playHelper.getAudioUrl()) &&
					playHelper.getAudioUrl().equals(item.getAudio())) {
				player2.setState(playHelper.getState());
			} else {
				player2.setState(2);
			}
		}
		
		if(item.getPics() != null && item.getPics().size()>0){ // 图片列表
			holder.setViewVisiable(R.id.item_question_data_activity_postRely_picGrid, View.VISIBLE);
            ViewUtil.setPostReplyData(mContext, holder, null, item.getPics());
		}else{
			holder.setViewVisiable(R.id.item_question_data_activity_postRely_picGrid, View.GONE);
		}
		
		// Only the last row drops its divider.
		if (position == getCount()-1) {
			holder.setViewVisiable(R.id.item_question_data_item_divider, View.GONE);
		} else {
			holder.setViewVisiable(R.id.item_question_data_item_divider, View.VISIBLE);
		}
		
		//让textview下面的文字复制成为现实
		referText1.setOnLongClickListener(new LongClickCopyTextUtil());
		replyText1.setOnLongClickListener(new LongClickCopyTextUtil());
		// The two text views get different listener classes, each bound to this row's position.
		referText1.setOnClickListener(new ReplyTextClickListener(this, position));
		replyText1.setOnClickListener(new ReplyTextClickBackupListener(this, position));
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Read before super.onClick so the clicked reply is known; the cast fails for any view
		// without an Integer tag.
		int postion = (Integer) v.getTag();
		VideoReplyInfo item = mList.get(postion);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.item_question_data_activity_tv_zan:{
			// Optimistic like: the icon, count and flag change at once (for example, 5 becomes 6),
			// and the redraw disables the button before the request is sent.
			Drawable dw = mContext.getResources().getDrawable(R.drawable.icon_praise_y);
			dw.setBounds(0, 0, dw.getMinimumWidth(),
					dw.getMinimumHeight());
			((TextView)v).setCompoundDrawables(dw, null, null, null);
			item.setAdmireCount(item.getAdmireCount()+1);
			item.setHasAdmire(true);
			notifyDataSetChanged();
			sendAdmire(item);
			break;
		}
			
		case R.id.item_question_data_activity_audio_player:
			AudioPlayHelper playHelper = AudioPlayHelper.getInstence();
			// Both players pass the reply's id and differ only in URL, which matches the state
			// check in convert.
			playHelper.play((AudioPlayLayout)v, item.getAudio(), item.getId(), this);
			break;
		case R.id.item_question_data_activity_audio_player_other:
			AudioPlayHelper playHelper2 = AudioPlayHelper.getInstence();
			playHelper2.play((AudioPlayLayout)v, item.getRefer().getAudio(), item.getId(), this);
			break;
		
		default:
			break;
		}
	}
}
