/*
 * Shows one knowledge-point post, passed in the intent as an OnlineQuestionInfo under
 * "onlineQuestionInfo": its title, its text turned into a Spannable, a column of images, an
 * optional audio clip and a favourite count. onCreate runs initView before bindData, since
 * bindData reads the questionInfo that initView loads from the intent. Clicks play the audio, open
 * a share dialog or toggle the favourite state. onPause stops any playback through the shared
 * AudioPlayHelper instance.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.LongClickCopyTextUtil;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.AudioPlayLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 干货详情
 */
public class KnowledgePointDetailActivity extends BaseActivity {

	private TextView titleView;
	private TextView contentView;
	OnlineQuestionInfo questionInfo;
	private LinearLayout picContainer;
	private TextView favCountView;
	private ImageView favIcon;
	private AudioPlayLayout audioLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledgepoint_detail);
		ThemeManager.getInstance().apply(this);
		initView();
		bindData();
	}

	/**
	 * Copies questionInfo into the views, hiding the title, content, picture container or audio
	 * layout when the matching field is empty or null.
	 */
	private void bindData() {

		if (!StringUtils.isEmpty(questionInfo.getTitle())) {
			titleView.setText(questionInfo.getTitle());
		}else{
			titleView.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(questionInfo.getContent())) {
			// SmileUtils.getSmiledText converts the trimmed content into a Spannable, which is set
			// as SPANNABLE text so its spans are kept.
			Spannable span = SmileUtils.getSmiledText(
					this,
					questionInfo.getContent().trim());
			contentView.setText(span,
					TextView.BufferType.SPANNABLE);
		}else {
			contentView.setText("");
			contentView.setVisibility(View.GONE);
		}
		contentView.setMaxLines(1000);
		titleView.setOnLongClickListener(new LongClickCopyTextUtil());
		contentView.setOnLongClickListener(new LongClickCopyTextUtil());
		// Pictures are inflated only while the container is still empty, so a second bindData call
		// does not add each image twice.
		if (picContainer.getChildCount() == 0) {
			if (questionInfo.getPics() != null) {
				for (int i = 0; i < questionInfo.getPics().size(); i++) {
					index = i;
					View root = View.inflate(this, R.layout.list_item_showquestion_pic, null);
					ThemeManager.getInstance().addSkinViews(root);
					ImageView picImageView = (ImageView) root.findViewById(R.id.listitem_showquestion_pic_picview);
					// Each picture view carries its index within getPics() as its tag, so the
					// first image holds 0.
					picImageView.setTag(i);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.topMargin = TDevice.dpToPixel(10);
					picImageView.setLayoutParams(layoutParams);
					picImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(questionInfo.getPics().get(i), picImageView,
							new KnowledgePointImageLoadListener(this));

					picContainer.addView(root);
					picImageView.setOnClickListener(new KnowledgePointImageClickListener(this));
				}
			} else {
				picContainer.setVisibility(View.GONE);
			}
		}
		if (questionInfo.isIfaved()) {
			favIcon.setSelected(true);
		} else {
			favIcon.setSelected(false);
		}
		favCountView.setText(questionInfo.getCountFaved() + "");

		if(StringUtils.isEmpty(questionInfo.getAudio())){
			audioLayout.setVisibility(View.GONE);
		}else {
			audioLayout.setAudioTime(questionInfo.getAudioDuration());
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		questionInfo = (OnlineQuestionInfo) getIntent().getSerializableExtra("onlineQuestionInfo");

		setActivityTitle("干货详情");
		TextView rightMenuView = getViewById(R.id.resend,true);
		rightMenuView.setVisibility(View.VISIBLE);
		rightMenuView.setText("分享");
		titleView = getViewById(R.id.tv_title);
		contentView = getViewById(R.id.knowledgepoint_detail_content);
		audioLayout = getViewByIdToClick(R.id.knowledgepoint_detail_audio);
		favCountView = getViewById(R.id.knowledgepoint_detail_fav_count);
		picContainer = getViewById(R.id.knowledgepoint_detail_pic_container);
		favIcon = getViewById(R.id.knowledgepoint_detail_fav_icon);
		getViewByIdToClick(R.id.knowledgepoint_detail_fav_container);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//关闭语音的播放，如果正在播放的话
		AudioPlayHelper.getInstence().stop();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.knowledgepoint_detail_audio:
			// The post id is passed along with the audio address and the layout that shows
			// playback.
			AudioPlayHelper.getInstence().play(audioLayout, questionInfo.getAudio(),questionInfo.getId());
			break;
		case R.id.resend://分享
			String imageUrl = null;
			// The share image is the first picture when there is one, and null otherwise.
			if (questionInfo.getPics() != null && questionInfo.getPics().size() > 0) {
				imageUrl = questionInfo.getPics().get(0);
			}
			String title = "";
			// The title falls back to the content when it is null. The text falls back to a "来自："
			// line with the app name when the content is null.
			if (questionInfo.getTitle() != null) {
				title = questionInfo.getTitle();
			} else {
				title = questionInfo.getContent();
			}
			String text = "";
			if (questionInfo.getContent() != null) {
				text = questionInfo.getContent();
			} else {
				text = "来自："+getString(R.string.app_name);
			}
			ShareDialog dialog = new ShareDialog(this, -1, title + "", text+"", imageUrl, questionInfo.getShareUrl());
			dialog.show();
			break;
		case R.id.knowledgepoint_detail_fav_container:
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.click_anim);
			((LinearLayout) v).getChildAt(0).startAnimation(anim);
			// Toggling updates local state first: the flag, the icon and the count change at once,
			// and the add or remove request is sent without waiting for its result. For example, a
			// count of 5 becomes 6 on favouriting and returns to 5 on the next tap.
			if (questionInfo.isIfaved()) {
				questionInfo.setIfaved(false);
				favIcon.setSelected(false);
				HttpRequestUtil.knowledgePointFavRemove(this, questionInfo.getId() + "");
				questionInfo.setCountFaved(questionInfo.getCountFaved()-1);
			} else {
				questionInfo.setIfaved(true);
				favIcon.setSelected(true);
				HttpRequestUtil.knowledgePointFavAdd(this, questionInfo.getId() + "");
				questionInfo.setCountFaved(questionInfo.getCountFaved()+1);
			}
			favCountView.setText(questionInfo.getCountFaved()+"");
			break;
		default:
			break;
		}
	}
}
