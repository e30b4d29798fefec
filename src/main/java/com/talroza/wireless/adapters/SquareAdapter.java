/*
 * Builds the rows of the square post feed from a list of OnlineQuestionInfo. Pinned posts (isTop)
 * get a compact row with a title and divider lines. Other posts get a full row with author, level
 * icon, title with tags, text with smileys, audio, video cover, linked question, photos, time,
 * reply count, favourite state and first reply. Recycled views may come from the other layout: a
 * missing view id is taken as the sign, and the view is inflated again. Avatar, favourite,
 * question and audio clicks all return to onClick, which finds the post through the position
 * stored in the R.id.tag_key tag.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talroza.wireless.theme.ThemeManager;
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
 * 广场列表
 */
public class SquareAdapter extends MyBaseAdapter implements View.OnClickListener
{
	private Context context;
	private List<OnlineQuestionInfo> questions;
	public static final int FLAG_NO_HEAD_SPACE = 1;
	public static final int FLAG_HAVE_HEAD_SPACE = 2;
	/**
	 * Passed to every ClickPostTextUtil that handles title and content taps; the three-argument
	 * constructor leaves it at -1.
	 */
	private int clickPostType = -1;

	public SquareAdapter(Context context, List<OnlineQuestionInfo> questions, int flag)
	{
		this.context = context;
		this.questions = questions;
	}
	
	public SquareAdapter(Context context, List<OnlineQuestionInfo> questions, int flag,int clickPostType)
	{
		this.context = context;
		this.questions = questions;
		this.clickPostType = clickPostType;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the feed shows no rows rather than failing.
		return questions == null ? 0 : questions.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.square_item_new, null);
		}

		final OnlineQuestionInfo item = questions.get(position);
		if(item.isTop())
		{
			TextView topTextView = ViewHolder.get(convertView, R.id.top_title_textview);
			// A recycled view without top_title_textview is replaced by a fresh square_item_new
			// inflation before any child lookups.
			if (topTextView == null) 
			{
				convertView = View.inflate(context, R.layout.square_item_new, null);
				topTextView = ViewHolder.get(convertView, R.id.top_title_textview);
			}
			View top_line = ViewHolder.get(convertView, R.id.top_line);
			View bottom_line = ViewHolder.get(convertView, R.id.bottom_line);

			if(!StringUtils.isEmpty(item.getTitle()))
				topTextView.setText(item.getTitle());
			else
				topTextView.setText(item.getContent());
			
			// This reads the next item when there is one. Pinned
			// rows followed by another pinned row show the top line, and the last pinned row shows
			// the bottom line.
			if(position + 1 < questions.size() && questions.get(position+1).isTop()){
				top_line.setVisibility(View.VISIBLE);
				bottom_line.setVisibility(View.GONE);
			}else {
				top_line.setVisibility(View.GONE);
				bottom_line.setVisibility(View.VISIBLE);
			}
			// Tapping a pinned title opens the post through ClickPostTextUtil, and a long press
			// copies the text.
			topTextView.setOnClickListener(new ClickPostTextUtil(context, item, clickPostType));
			topTextView.setOnLongClickListener(new LongClickCopyTextUtil());
		}
		else
		{
			CircleImageView image = ViewHolder.get(convertView, R.id.image);
			// A recycled view without the avatar is replaced by a fresh square_item inflation
			// before the other child views are looked up.
			if (image == null) 
			{
				convertView = View.inflate(context, R.layout.square_item, null);
				image = ViewHolder.get(convertView, R.id.image);
			}

			
			
			TextView name = ViewHolder.get(convertView, R.id.name);
			TextView grade = ViewHolder.get(convertView, R.id.grade);
			ImageView levelIcon = ViewHolder.get(convertView, R.id.ico_level);
			TextView college = ViewHolder.get(convertView, R.id.college);
			TextView title = ViewHolder.get(convertView, R.id.title);
			TextView content = ViewHolder.get(convertView, R.id.content);
			RelativeLayout videoLayout = ViewHolder.get(convertView, R.id.square_item_image_video_layout);
			RoundedImageView videoImage = ViewHolder.get(convertView, R.id.square_item_image_video);
			LinearLayout questionLayout = ViewHolder.get(convertView, R.id.questionLayout);
			TextView questionTv = ViewHolder.get(convertView, R.id.source);
			TextView date = ViewHolder.get(convertView, R.id.date);
			TextView answerCount = ViewHolder.get(convertView, R.id.answer);
			LinearLayout fav = ViewHolder.get(convertView, R.id.square_item_fav);
			ImageView favImage = ViewHolder.get(convertView, R.id.square_item_img_fav);
			AudioPlayLayout audioPlayLayout = ViewHolder.get(convertView, R.id.square_item_audio_play);
			// Every clickable child gets the row position under R.id.tag_key; onClick depends on
			// this tag to find the post.
			audioPlayLayout.setTag(R.id.tag_key, position);
			audioPlayLayout.setOnClickListener(this);
			View cream = ViewHolder.get(convertView, R.id.top);
			// The cream marker is set on both branches, so a recycled row never keeps another
			// post's marker.
			if (item.isCream())
			{
				cream.setVisibility(View.VISIBLE);
			}
			else
			{
				cream.setVisibility(View.GONE);
			}
			
			User user = item.getUser();
			if (user != null)
			{
				
				if(!StringUtils.isEmpty(user.getCollege()))
				{
					college.setVisibility(View.VISIBLE);
					college.setText(user.getCollege());
				}else {
					college.setVisibility(View.GONE);
				}
				
				ImageLoaderUtil.loadImg(user.getIcon(), image, ImageLoaderUtil.IMG_HEAD);
				image.setTag(R.id.tag_key, position);
				image.setOnClickListener(this);

				name.setText(user.getAlias());
				// System-recommended users and role 3 get teacher_icon. Otherwise a student level
				// of 1 gets young_level_1, and any other level hides the icon.
				if(user.getSystemRmd()==1||user.getRole()==3){
					levelIcon.setVisibility(View.VISIBLE);
					levelIcon.setImageResource(R.drawable.teacher_icon);
				}else{
					if(user.getStudentLevel()==1){
						levelIcon.setVisibility(View.VISIBLE);
						levelIcon.setImageResource(R.drawable.young_level_1);
					}else {
						levelIcon.setVisibility(View.GONE);
					}
					
				}
			}
			
			SubjectInfo category = item.getCategory();
			if (category != null)
			{
				grade.setText(category.getName());
			}

			if (!StringUtils.isEmpty(item.getTitle()))
			{
				title.setVisibility(View.VISIBLE);
				String title_str ="";
				// Each tag is followed by a space and placed before the title. Example: tags ["A",
				// "B"] and title "T" give "A B T".
				if(item.getTagsList()!=null &&item.getTagsList().size()>0){
					for (int i = 0; i < item.getTagsList().size(); i++) {
						title_str+=item.getTagsList().get(i);
						title_str+=" ";
					}
				}
				
				title.setText(title_str+item.getTitle());
			}
			else
			{
				title.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(item.getContent()))
			{
				content.setVisibility(View.VISIBLE);
				content.setText(SmileUtils.getSmiledText(context, "" + item.getContent().trim()), TextView.BufferType.SPANNABLE);
			}
			else
			{
				content.setText("");
				content.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmpty(item.getAudio()))
			{
				audioPlayLayout.setVisibility(View.VISIBLE);
				audioPlayLayout.setAudioTime(item.getAudioDuration());
				AudioPlayHelper helper = AudioPlayHelper.getInstence();
				// The playing state is shown only when the shared AudioPlayHelper is playing this
				// same post id and URL. Any other row gets the fixed state 2, so a recycled row
				// does not show another post's playback.
				if (helper.isPlaying() && helper.getId()== item.getId() && !StringUtils.isEmpty(helper.getAudioUrl())
						&& helper.getAudioUrl().equals(item.getAudio()))
				{
					audioPlayLayout.setState(helper.getState());
				}
				else
				{
					audioPlayLayout.setState(2);
				}
			}
			else
			{
				audioPlayLayout.setVisibility(View.GONE);
			}

			if (StringUtils.isEmpty(item.getVideo()))
				videoLayout.setVisibility(View.GONE);
			else {
				videoLayout.setVisibility(View.VISIBLE);
				// For a video post the first picture is the cover; with no pictures the video
				// block is hidden again.
				if(item.getPics()!=null && item.getPics().size()>0){
					ImageLoaderUtil.loadImg(item.getPics().get(0), videoImage);
				}else {
					videoLayout.setVisibility(View.GONE);
				}
			}

			QuestionInfo question = item.getQuestion();
			if (question != null)
			{
				questionLayout.setVisibility(View.VISIBLE);
				if(user!=null&&user.getRole()==3)
					questionTv.setText("考点-" + question.getCheckpoint());
				else {
					questionTv.setText(""+ question.getContent());
				}
				questionLayout.setTag(R.id.tag_key, position);
				questionLayout.setOnClickListener(this);
			}
			else {
				questionLayout.setVisibility(View.GONE);
			}

			ArrayList<String> photos = new ArrayList<String>();
			
			// With a video, photos start at index 1, because index 0 is used as the video cover.
			// Example: pics [c, p1, p2] give photos [p1, p2]. Without a video, all pictures are
			// passed.
			if(!StringUtils.isEmpty(item.getVideo()))
			{
				if(item.getPics()!=null)
					for (int i = 1; i < item.getPics().size(); i++) {
						photos.add(item.getPics().get(i));
					}
			}else{
				if(item.getPics()!=null)
					photos.addAll(item.getPics());
			}
			ViewUtil.setPostReplyData(context, null, convertView, photos);
			
			date.setText(StringUtils.friendly_time(item.getSubTime()));// 时间
			answerCount.setText(""+item.getCountReplyAll());// 总回复
			if (item.isIfaved())
			{
				favImage.setSelected(true);
			}
			else
			{
				favImage.setSelected(false);
			}
			fav.setTag(R.id.tag_key, position);// 收藏
			fav.setOnClickListener(this);

			LinearLayout firstReplyLayout = ViewHolder.get(convertView, R.id.first_reply_layout);
			TextView fristReplyAlias = ViewHolder.get(convertView, R.id.first_reply_alias);
			TextView fristReplyContent = ViewHolder.get(convertView, R.id.first_reply_content);
			
			// An audio first reply shows a fixed voice placeholder after the author's alias;
			// otherwise a non-empty reply text is shown with smileys.
			if(item.getFirstReply()!=null){
				firstReplyLayout.setVisibility(View.VISIBLE);
				fristReplyAlias.setText(item.getFirstReply().getUser().getAlias());
				if(!StringUtils.isEmpty(item.getFirstReply().getAudio())){
					fristReplyContent.setText("：[语音]");
				}else if(!StringUtils.isEmpty(item.getFirstReply().getContent())){
					fristReplyContent.setText(SmileUtils.getSmiledText(context, "："+item.getFirstReply().getContent().trim()), TextView.BufferType.SPANNABLE);
				}
			}else{
				firstReplyLayout.setVisibility(View.GONE);
			}
			
			// Fresh click and long-click handlers are set on each bind, so taps always refer to
			// the post currently bound to this row.
			title.setOnClickListener(new ClickPostTextUtil(context, item, clickPostType));
			content.setOnClickListener(new ClickPostTextUtil(context, item, clickPostType));
			title.setOnLongClickListener(new LongClickCopyTextUtil());
			content.setOnLongClickListener(new LongClickCopyTextUtil());
			
		}
		
		// Every returned row is registered with ThemeManager, on both the pinned and the full
		// branch.
		ThemeManager.getInstance().addSkinViews(convertView);
		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		// The position comes from the R.id.tag_key tag that getView sets on the avatar, favourite,
		// question layout and audio view.
		int index = ((Integer) v.getTag(R.id.tag_key));
		final OnlineQuestionInfo info = questions.get(index);
		switch (v.getId())
		{

		case R.id.image: // 个人信息
			
			// a_115 is logged only when AppConfig.DEBUG is false, while a_116 below is logged on
			// every question tap.
			if(!AppConfig.DEBUG){
				umengEvent(context, "a_115");
			}
			
			User user = info.getUser();
			
			// Role 3 authors open TeacherCenter with the id as a String; other authors open
			// OtherCenterActivity with the raw id; no author means nothing opens.
			if (user != null && user.getRole() == 3)
			{
				Intent intent = new Intent(context, TeacherCenter.class);
				intent.putExtra("id", user.getId()+"");
				context.startActivity(intent);
			}
			else if(user != null)
			{
				Intent intent = new Intent(context, OtherCenterActivity.class);
				intent.putExtra("id", user.getId());
				context.startActivity(intent);
			}
			
			
			break;
		case R.id.square_item_fav: // 收藏
			v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.center_expand_anim));
			// The local flag flips before the request is posted, so the redraw shows the new state
			// at once. When the host context is MyFavorites, an unfavourited post is removed from
			// the list, and notifyDataSetChanged then drops the row.
			if (info.isIfaved())
			{
				info.setIfaved(false);
				HttpRequestUtil.postFavRemove(context, "" + info.getId());
				if(context instanceof MyFavorites)
					questions.remove(index);
			}
			else
			{
				info.setIfaved(true);
				HttpRequestUtil.postFavAdd(context, ""+ info.getId());
			}
			notifyDataSetChanged();
			break;
		case R.id.questionLayout:
			umengEvent(context, "a_116");
			
			Intent intent = new Intent(context, TopicDetail.class);
			
			User user1 = info.getUser();
			
			QuestionInfo questionInfo = info.getQuestion();
			 // The question layout is only visible when the post has a question, so questionInfo
			 // is set here. Role 3 posts open TopicDetail keyed by the post id with the checkpoint
			 // as type; others open it keyed by the question id with the author attached.
			 if(user1!=null&&user1.getRole() == 3){
				 intent.putExtra("blackboardId", info.getId() + "");
				 intent.putExtra("questionInfo", questionInfo);
				 intent.putExtra("type", questionInfo.getCheckpoint());
				 context.startActivity(intent);
			 }else{
				 intent.putExtra("id", questionInfo.getId()+ "");
				 intent.putExtra("questionInfo", questionInfo);
				 intent.putExtra("KEY_USERINFO", info.getUser());
				 context.startActivity(intent);
			 }
			break;

		case R.id.square_item_audio_play:
			// Passes the same audio URL and post id that getView compares against the helper to
			// restore a row's playing state.
			AudioPlayHelper.getInstence().play((AudioPlayLayout) v, questions.get(index).getAudio(), questions.get(index).getId(),this);
			break;
		}
	}
	
	public void setData(List<OnlineQuestionInfo> questions){
		// Replaces the list reference instead of copying it, so later changes by the caller to
		// that list show up on the next redraw.
		this.questions=questions;
		notifyDataSetChanged();
	}

}
