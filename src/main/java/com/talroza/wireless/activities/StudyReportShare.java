/*
 * Shows a shareable card of the study report. initView reads the five figures that StudyReportNew
 * puts into the intent, adds the current user's avatar and alias, and styles the figures with the
 * same spans. A click on any of the views fires a capture of the share_view container and saves it
 * as a bitmap first. Then, for the three share buttons, AppConfig.IMAGE_TEMP_PATH goes to
 * ShareUtils for WeChat friends, WeChat Moments or Sina Weibo.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.utils.FileUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.ProgressPieView;

/**
 * 学习报告分享页面
 */
public class StudyReportShare extends BaseActivity {
	
	private TextView titleView;
	private CircleImageView avatarView;// 头像
	private TextView aliasView;// 用户昵称
	private ProgressPieView progressPieView;// 正确率饼图
	private TextView beatText;// 打败了多少用户
	/**
	 * The "50" defaults never reach the screen, because initView overwrites each of these fields
	 * from the intent extras; a missing extra becomes null.
	 */
	private String beatPercent = "50";
	private String percent;// 正确率
	private String practiceTotal = "50";//累计做题
	private String wordCount = "50";//累计单词
	private String studyDays = "50";//学习天数
	private TextView studyDaysView;
	private TextView practiceCountView;
	private TextView wordCountView;
	
	/**
	 * 设置含有小单位的文本（例如：1天）
	 * @param tv
	 * @param text
	 */
	private void setSmallUnitText(TextView tv, String text) {
		// There is no label prefix here, so only the final unit character is shrunk: in "12天",
		// "12" keeps the view's own size and "天" is drawn at 12sp.
		SpannableStringBuilder percentPieSSB0 = new SpannableStringBuilder(text);
		percentPieSSB0.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(12), null, null), text.length() - 1,
				text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(percentPieSSB0);
	}

	/**
	 * 设置“打败多少人”这行文本
	 * @param text
	 */
	private void setBeatText(String text) {
		SpannableStringBuilder percentPieSSB = new SpannableStringBuilder(text);
		// Same index rule as the report screen (six-character prefix, three-character suffix),
		// drawn at 25sp: "恭喜超过全国85%的学生" enlarges characters 6 to 9, "85%".
		percentPieSSB.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(25), null, null), 6, text.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		beatText.setText(percentPieSSB);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_report_share);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		// The extras are read before any view is filled, because everything below formats them.
		beatPercent = getIntent().getStringExtra("cBeat");
		percent = getIntent().getStringExtra("cPercent");
		practiceTotal = getIntent().getStringExtra("mDidTotal");
		wordCount = getIntent().getStringExtra("mWordsCount");
		studyDays = getIntent().getStringExtra("mStudyDays");
		
		titleView = (TextView) getViewById(R.id.title);
		avatarView = (CircleImageView) getViewById(R.id.avatar_view);
		aliasView = (TextView) getViewById(R.id.alias_view);
		progressPieView = (ProgressPieView) getViewById(R.id.report_percent_pie_view);
		beatText = (TextView) getViewById(R.id.share_beat_text);
		studyDaysView = (TextView) getViewById(R.id.share_study_days);
		practiceCountView = (TextView) getViewById(R.id.share_practice_count);
		wordCountView = (TextView) getViewById(R.id.share_word_count);
		getViewById(R.id.share_weixin, true);
		getViewById(R.id.share_pengyouquan, true);
		getViewById(R.id.share_weibo, true);
		
		User user = UserAccount.getInstance().getUser();
		ImageLoaderUtil.loadImg(user.getIcon(), avatarView, ImageLoaderUtil.IMG_HEAD);
		titleView.setText(user.getAlias() + "的学习报告");
		aliasView.setText(user.getAlias());
		
		progressPieView.setText(percent + "%");
		// As on the report screen, cPercent must be an integer string or parseInt throws.
		progressPieView.setProgress(Integer.parseInt(percent));
		setSmallUnitText(studyDaysView, studyDays + "天");
		setSmallUnitText(practiceCountView, practiceTotal + "道");
		setSmallUnitText(wordCountView, wordCount + "个");
		setBeatText("恭喜超过全国" + beatPercent + "%的学生");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The card is captured and saved before the switch, on every click, including ones that
		// match no share button. The share calls then pass only AppConfig.IMAGE_TEMP_PATH, not the
		// bitmap.
		FileUtil.saveBitmap(shotScreen(getViewById(R.id.share_view)));
        switch (v.getId()) {
        case R.id.share_weixin:// 微信好友
        	new ShareUtils(this).share(this, Wechat.NAME, new Wechat(this),
                    null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
            break;
        case R.id.share_pengyouquan:// 朋友圈
		new ShareUtils(this).share(this, WechatMoments.NAME, new WechatMoments(this),
                null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
            break;
        case R.id.share_weibo:// 新浪微博
			new ShareUtils(this).share(this, SinaWeibo.NAME, new SinaWeibo(this), null, AppConfig.IMAGE_TEMP_PATH, null, 2, null);
            break;
        default:
        	break;
        }
	}
}
