/*
 * Binds each favourited post (OnlineQuestionInfo) into item_collect_layout and handles taps on its
 * parts. convert fills the author, category, tag-prefixed title, emoji content, audio, video
 * thumbnail, linked question, extra pictures, time, reply count, favourite icon and first-reply
 * preview. The audio layout, avatar, question layout and collect layout each store the row
 * position under R.id.position and send clicks to this adapter. onClick reads that tag back, looks
 * the item up in mList and acts on the view id. Toggling the favourite changes the item in place,
 * posts the add or remove request, and then calls notifyDataSetChanged, which runs convert again.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.MyFavorites;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.activities.TopicDetail;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.SubjectInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.ClickPostTextUtil;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.LongClickCopyTextUtil;
import com.talroza.wireless.utils.ViewUtil;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.roundimg.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class MyCollectAdapter extends CommonAdapter<OnlineQuestionInfo> {

	/**
	 * Every row is inflated from item_collect_layout, and the given list is handed to the base
	 * adapter.
	 */
	public MyCollectAdapter(Context context, List<OnlineQuestionInfo> myCollectlist) {
		super(context, R.layout.item_collect_layout, myCollectlist);
	}

	@Override
	public void convert(ViewHolder helper, OnlineQuestionInfo data, int position) {
		
		CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_avatar);
		TextView nickname = (TextView) helper.getView(R.id.tv_title);
		TextView tvsubject = (TextView) helper.getView(R.id.tv_subject);
		ImageView iv_studentlevel = (ImageView) helper.getView(R.id.iv_studentlevel);
		TextView tv_college = (TextView) helper.getView(R.id.tv_college);
		TextView questionTitle = (TextView) helper.getView(R.id.tv_post_title);
		TextView questionContent = (TextView) helper.getView(R.id.tv_content);
		RelativeLayout videolayout = (RelativeLayout) helper.getView(R.id.layout_video);
		RoundedImageView videoIv = (RoundedImageView) helper.getView(R.id.iv_video_img);
		
		LinearLayout questionLayout = (LinearLayout) helper.getView(R.id.layout_question);
		TextView questionTV = (TextView) helper.getView(R.id.tv_question);
		// 发表时间
		TextView posttime = (TextView) helper.getView(R.id.tv_posttime);
		/** 答题数 */
		TextView answerCount = (TextView) helper.getView(R.id.tv_answercount);
		/** 收藏 */
		LinearLayout layout_collect = (LinearLayout) helper.getView(R.id.layout_collect);
		ImageView iv_collect = (ImageView) helper.getView(R.id.iv_collect);
		AudioPlayLayout audioLayout = (AudioPlayLayout) helper.getView(R.id.audioplaylayout);
		// The position is tagged again on every bind because row views are recycled, and onClick
		// depends on this tag to find the right item.
		audioLayout.setTag(R.id.position, position);
		audioLayout.setOnClickListener(this);
		View imgLayout = helper.getView(R.id.layout_creamLogo);
		// Both branches set the visibility, so a recycled row never keeps the logo of the item it
		// showed before.
		if (data.isCream()) {
			imgLayout.setVisibility(View.VISIBLE);
		} else {
			imgLayout.setVisibility(View.GONE);
		}
		// 首先判断是是老师还是普通用户
		User user = data.getUser();
		// If the item has no user, this call does not touch the college, avatar, nickname or badge
		// views.
		if (user != null) {
			if (!StringUtils.isEmpty(user.getCollege())) {
                tv_college.setVisibility(View.VISIBLE);
                tv_college.setText(user.getCollege());
			} else {
				tv_college.setVisibility(View.GONE);
			}
			ImageLoaderUtil.loadImg(user.getIcon(), avatar, ImageLoaderUtil.IMG_HEAD);
			avatar.setTag(R.id.position, position);
			avatar.setOnClickListener(this);
			nickname.setText(user.getAlias());
			// The system badge wins over the score badge: a role-3 user whose studentLevel is 1
			// still gets ic_system_advice.
			if (user.getSystemRmd() == 1 || user.getRole() == 3) {//系统推荐
				iv_studentlevel.setVisibility(View.VISIBLE);
				iv_studentlevel.setImageResource(R.drawable.ic_system_advice);
			} else if (user.getStudentLevel() == 1) {//成绩靠前
				iv_studentlevel.setVisibility(View.VISIBLE);
				iv_studentlevel.setImageResource(R.drawable.ic_100);
			} else {
				iv_studentlevel.setVisibility(View.GONE);
			}
		}
		
		SubjectInfo category = data.getCategory();
		if (category != null){
			tvsubject.setText(category.getName());
		}
		
		if (!StringUtils.isEmpty(data.getTitle())) {
			questionTitle.setVisibility(View.VISIBLE);
			// Each tag is followed by one space and the title comes last, so tags ["A","B"] and
			// title "T" give "A B T".
			String tags = "";
			if (data.getTagsList() != null && data.getTagsList().size() >0) {
				for (int i = 0; i < data.getTagsList().size(); i++) {
					tags +=data.getTagsList().get(i);
					tags = tags+" ";
				}
			}
			questionTitle.setText(tags + data.getTitle());
		}else{
			questionTitle.setVisibility(View.GONE); 
		}
		
		if (!StringUtils.isEmpty(data.getContent())) {
			questionContent.setVisibility(View.VISIBLE);
			// The content is trimmed before emoji codes are turned into spans.
			Spannable span = SmileUtils.getSmiledText(mContext, "" + data.getContent().trim());
			// 设置内容
			questionContent.setText(span, BufferType.SPANNABLE);
		} else {
			// The text is cleared as well as hidden, so recycled rows do not keep old content.
			questionContent.setText("");
			questionContent.setVisibility(View.GONE);
		}
		// 语音回复
		if (!StringUtils.isEmpty(data.getAudio())) {
			audioLayout.setVisibility(View.VISIBLE);
			audioLayout.setAudioTime(data.getAudioDuration());
			AudioPlayHelper helper2 = AudioPlayHelper.getInstence();
			// The live player state is shown only when the shared player is playing this item's id
			// and the same audio URL. Any other row gets state 2.
			if (helper2.isPlaying() && helper2.getId() == data.getId() && !StringUtils.isEmpty(helper2.getAudioUrl()) && helper2.getAudioUrl().equals(data.getAudio())) {
				audioLayout.setState(helper2.getState());
			} else {
				audioLayout.setState(2);
			}
		} else {
			audioLayout.setVisibility(View.GONE);
		}
		
		// The video block needs both a video value and at least one picture, because the first
		// picture is used as its thumbnail.
		if (StringUtils.isEmpty(data.getVideo())) {
			videolayout.setVisibility(View.GONE);
		}else{
			videolayout.setVisibility(View.VISIBLE);
			if (data.getPics() != null && data.getPics().size() > 0) {
				ImageLoaderUtil.loadImg(data.getPics().get(0), videoIv);
			} else {
				videolayout.setVisibility(View.GONE);
			}
		}
		
		QuestionInfo questionInfo = data.getQuestion();
		if (questionInfo != null) {
			questionLayout.setVisibility(View.VISIBLE);
			// Role-3 authors show "考点-" plus the checkpoint, and everyone else shows the question
			// content.
			if (user != null && user.getRole() ==3) {
				questionTV.setText("考点-" +questionInfo.getCheckpoint());
			}else{
				questionTV.setText("" + questionInfo.getContent());
			}
			questionLayout.setTag(R.id.position, position);
			questionLayout.setOnClickListener(this);
		} else {
			questionLayout.setVisibility(View.GONE);
		}
		ArrayList<String> picList;
		picList = new ArrayList<String>();
		
		// When there is a video, picture 0 is already used as the thumbnail, so it is skipped. For
		// example, with a video and pics [p0,p1,p2] the grid gets [p1,p2]; without a video it gets
		// all three.
		if (StringUtils.isEmpty(data.getVideo()) && data.getPics() != null) {
			picList.addAll(data.getPics());
		}else if (data.getPics() != null){
			for (int i=1; i < data.getPics().size(); i++) {
				picList.add(data.getPics().get(i));
			}
		}
	
		ViewUtil.setPostReplyData(mContext, helper, null, picList);
		//发布时间
		posttime.setText(StringUtils.friendly_time(data.getSubTime()));
		//回复数量
		answerCount.setText("" + data.getCountReplyAll());
		
		// The selected state of iv_collect shows whether the item is favourited, and onClick flips
		// it.
		if (data.isIfaved()) {
			iv_collect.setSelected(true);
		}else{
			iv_collect.setSelected(false);
		}
		
		layout_collect.setTag(R.id.position, position);
		layout_collect.setOnClickListener(this);
		
		LinearLayout layout_reply_last = (LinearLayout) helper.getView(R.id.layout_reply_last);
		TextView tv_reply_last_lable = (TextView) helper.getView(R.id.tv_reply_last_lable);
		TextView tv_reply_last_content = (TextView) helper.getView(R.id.tv_reply_last_content);
		// An audio reply is shown as "：[语音]" ahead of any text. If the reply has neither audio nor
		// content, the content view is left as it was.
		if (data.getFirstReply() != null) {
			layout_reply_last.setVisibility(View.VISIBLE);
			tv_reply_last_lable.setText(data.getFirstReply().getUser().getAlias());
			
			if (!StringUtils.isEmpty(data.getFirstReply().getAudio())) {
				tv_reply_last_content.setText("：[语音]");
			} else  if (!StringUtils.isEmpty(data.getFirstReply().getContent())) {
				Spannable span = SmileUtils.getSmiledText(mContext, "：" + data.getFirstReply().getContent().trim());
				tv_reply_last_content.setText(span, BufferType.SPANNABLE);// 设置内容
			}
		}else{
			layout_reply_last.setVisibility(View.GONE);
		}
		// 点击内容
		questionTitle.setOnClickListener(new ClickPostTextUtil(mContext,data,-1));

		questionContent.setOnClickListener(new ClickPostTextUtil(mContext, data, -1));

		questionTitle.setOnLongClickListener(new LongClickCopyTextUtil());

		questionContent.setOnLongClickListener(new LongClickCopyTextUtil());
	}

	@Override
	public void onClick(View v) {
		// Every view that uses this adapter as its listener set R.id.position in convert. A view
		// without that tag would fail the Integer unboxing here.
		int position = (Integer) v.getTag(R.id.position);
		OnlineQuestionInfo data = mList.get(position);
		switch (v.getId()) {
		case R.id.audioplaylayout:
			AudioPlayHelper
					.getInstence()
					.play((AudioPlayLayout) v,
							mList.get(position).getAudio(),
							mList.get(position).getId(),MyCollectAdapter.this);
			break;
		case R.id.iv_avatar:
			// The avatar event is reported only outside debug builds, while the question event
			// below is always reported.
			if (!AppConfig.DEBUG) {
				umengEvent("a_115");
			}
			User noteUser = data.getUser();
			// Role-3 users open TeacherCenter with the id converted to a String, and other users
			// open OtherCenterActivity with the id as it is. Without a user, nothing opens.
			if (noteUser != null && noteUser.getRole() == 3) {
				Intent intent = new Intent(mContext, TeacherCenter.class);
				intent.putExtra("id", "" + noteUser.getId());
				mContext.startActivity(intent);
			}else{
				 if (noteUser != null) {
                    Intent intent = new Intent(mContext, OtherCenterActivity.class);
                    intent.putExtra("id", noteUser.getId());
                    mContext.startActivity(intent);
				}
			}
			break;
		case R.id.layout_question:
			umengEvent("a_116");
			
			// 传递题目信息进答题界面
			User user = data.getUser();
			QuestionInfo questionInfo = data.getQuestion();

			Intent intent = new Intent(mContext, TopicDetail.class);
			// 老师资料的考点题
			if (user != null && user.getRole() == 3) {
				intent.putExtra("blackboardId", "" + data.getId());
				intent.putExtra("questionInfo", questionInfo);
				intent.putExtra("type", questionInfo.getCheckpoint());
				mContext.startActivity(intent);
			} else {
				intent.putExtra("questionInfo", questionInfo);
				intent.putExtra("optionId", ""
						+ questionInfo.getUserChoicedOptionId());
				intent.putExtra("answer", ""
						+ questionInfo.getUserInputAnswer());
				intent.putExtra("KEY_USERINFO", data.getUser());
				mContext.startActivity(intent);
			}

			break;
		case R.id.layout_collect:
			v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_scaleandalpha_always));
			if (data.isIfaved()) {
				data.setIfaved(false);
				// 进行网络请求进行操作,移除,添加
				HttpRequestUtil.postFavRemove(mContext,
						"" + data.getId());
				
				// The item is removed from the list only inside MyFavorites. In other screens it
				// stays and just shows an unselected icon.
				if (mContext instanceof MyFavorites) {
					mList.remove(position);
				}
				
			} else {
				data.setIfaved(true);
				// 进行网络请求进行操作,移除,添加
				HttpRequestUtil.postFavAdd(mContext, "" + data.getId());

			}
			// Rebinding every row also refreshes the position tags, which shift after a removal.
			notifyDataSetChanged();
			break;
		}
	}
}
