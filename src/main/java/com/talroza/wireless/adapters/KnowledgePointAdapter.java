/*
 * Binds knowledge-point entries to rows that have an optional title, content, attached pictures
 * and audio, together with a like count and a share button. convert hides each optional part when
 * its data is empty. The audio row shows a live play state only when the shared AudioPlayHelper is
 * playing this item's id and URL. Every click is handled by the adapter's single onClick, which
 * finds the row from a position tag stored during binding. A like flips the item's flag and count
 * locally, sends the add or remove request, and redraws the list.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.ViewUtil;
import com.talroza.wireless.views.AudioPlayLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点适配器
 *
 */
public class KnowledgePointAdapter extends CommonAdapter<OnlineQuestionInfo>{

	public KnowledgePointAdapter(Context context, List<OnlineQuestionInfo> list) {
		super(context, R.layout.item_knowledge_point, list);
	}

	@Override
	public void convert(ViewHolder holder, OnlineQuestionInfo item, int position) {
		if(!StringUtils.isEmpty(item.getTitle())){
			holder.setViewVisiable(R.id.tv_knowledge_point_title, View.VISIBLE);
			holder.setText(R.id.tv_knowledge_point_title, item.getTitle());
		}else{
			holder.setViewVisiable(R.id.tv_knowledge_point_title, View.GONE);
		}
		if(!StringUtils.isEmpty(item.getContent())){
			holder.setViewVisiable(R.id.tv_knowledge_point_content, View.VISIBLE);
			holder.setText(R.id.tv_knowledge_point_content, item.getContent());
		}else{
			holder.setViewVisiable(R.id.tv_knowledge_point_content, View.GONE);
		}
		//附件
		ArrayList<String> pics = new ArrayList<String>();
		if(item.getPics()!=null && item.getPics().size()>0){
			holder.setViewVisiable(R.id.ll_question_pics, View.VISIBLE);
			pics.addAll(item.getPics());
			// The pictures are laid into this row's own view, with null passed for the second
			// argument.
			ViewUtil.setPostReplyData(mContext, null, holder.getConvertView(), pics);
		}else{
			holder.setViewVisiable(R.id.ll_question_pics, View.GONE);
		}
		
		//音频
		AudioPlayLayout  audioPlayLayout = holder.getView(R.id.audio_knowledge_point);
		// onClick reads this tag back as an Integer for every clicked view. Any view routed to
		// this adapter's onClick must carry the position under R.id.trid_view_holder_tag, as
		// holder.setOnclick stores it.
		audioPlayLayout.setTag(R.id.trid_view_holder_tag, position);			//存储position，为刷新播放状态
		audioPlayLayout.setOnClickListener(this);
		// An empty or missing audio URL hides the whole audio layout, but the click listener and
		// position tag are set anyway.
		if(!StringUtils.isEmpty(item.getAudio())){
			audioPlayLayout.setVisibility(View.VISIBLE);
			audioPlayLayout.setAudioTime(item.getAudioDuration());
			AudioPlayHelper playHelper = AudioPlayHelper.getInstence();
			//如果处于播放状态，播放的id与该项对应，且该播放音频与该项音频对应上，则显示出该项的当前播放状态
			if(playHelper.isPlaying() &&  playHelper.getId() == item.getId()
					&& !StringUtils.isEmpty(playHelper.getAudioUrl()) && playHelper.getAudioUrl().equals(item.getAudio())){
				audioPlayLayout.setState(playHelper.getState());
			}else{
				audioPlayLayout.setState(2);
			}
		}else{
			audioPlayLayout.setVisibility(View.GONE);
		}
		//点赞
		holder.setText(R.id.tv_like, item.getCountFaved() + "");
		ImageView imvWhoReplyLike = holder.getView(R.id.imv_question_who_reply_like);
		
		if(item.isIfaved()){
			imvWhoReplyLike.setSelected(true);
		}else{
			imvWhoReplyLike.setSelected(false);
		}
		//点赞
		holder.setOnclick(R.id.ll_question_who_reply_like, position, this);
		//分享
		holder.setOnclick(R.id.iv_share, position, this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// This also runs for the like and share views, because holder.setOnclick tags them with
		// the position in the same way.
		int position = (Integer) view.getTag(R.id.trid_view_holder_tag);
		// The item is looked up in the current mList, so the stored position must still be in
		// range when the click arrives.
		OnlineQuestionInfo item = mList.get(position);
		switch (view.getId()) {
		case R.id.audio_knowledge_point:
			AudioPlayHelper playHelper = AudioPlayHelper.getInstence();
			// The helper is given the clicked layout, the audio URL, the item id and this adapter.
			playHelper.play((AudioPlayLayout)view, mList.get(position).getAudio(), mList.get(position).getId(), this);
			break;
		//知识点点赞
		case R.id.ll_question_who_reply_like:
			// The scale animation runs on the first child of the like container, which the cast
			// assumes is a LinearLayout.
			Animation scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale);
			((LinearLayout)view).getChildAt(0).startAnimation(scaleAnim);
			
			// The local flag and count change without waiting for the request. For example, a
			// liked item with count 5 becomes unliked with count 4 and a remove request is sent,
			// and a second tap sends add and brings it back to 5.
			if(item.isIfaved()){
				item.setIfaved(false);
				HttpRequestUtil.knowledgePointFavRemove(mContext, item.getId() + "");
				item.setCountFaved(item.getCountFaved()-1);
			}else{	
				item.setIfaved(true);
				HttpRequestUtil.knowledgePointFavAdd(mContext, item.getId() + "");
				item.setCountFaved(item.getCountFaved()+1);
			}
			
			// A redraw lets convert show the new count and the icon's selected state.
			notifyDataSetChanged();
			
			break;
		case R.id.iv_share:
			String picUrl = null;
			if(item.getPics()!=null && item.getPics().size()>0){
				picUrl = item.getPics().get(0);
			}
			// The share title falls back to the content when there is no title. The description
			// falls back to a source line built from the app name when there is no content.
			String title = item.getTitle()!=null ? item.getTitle():item.getContent();
	    	String description = item.getContent()!=null ? item.getContent():"来自："+mContext.getString(R.string.app_name);
	    	ShareDialog shareDialog = new ShareDialog(mContext, -1, title + "", description + "", picUrl, item.getShareUrl());
	    	shareDialog.show();
			break;
		}
	
	}

}
