/*
 * Study plan screen filled from strings stored through PersistentUtil; its only request is the
 * sign-in. initViews runs from onCreateView. It wires the clickable views to onClick and fills the
 * daily item, sign-in count, course recommendation and notice list. onClick maps each view id to
 * an activity, some with a Bundle of parameters. refreshDailySentense can later replace the daily
 * text with the stored daily words.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.KnowledgePointListActivity;
import com.talroza.wireless.activities.MachineMemoriesActivity;
import com.talroza.wireless.activities.PractiseActivity;
import com.talroza.wireless.activities.StudyReportNew;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WordHomePage;
import com.talroza.wireless.adapters.AppNoticeAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.Advs;
import com.talroza.wireless.beans.DailyWordsInfo;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.ListViewExtend;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.json.JSONObject;

public class StudyPlanFragment extends BaseFragment {

	private TextView dailyTitleView;
	private TextView dailyContentView;
	private TextView dailyAuthorView;

	// 课程推荐
	private View courseRecommendView;
	private TextView courseNameView;
	private TextView coursePartNameView;
	private TextView coursePartDateView;
	private TextView enrollCountView;
	private ImageView teacherIconView;
	
	private EmptyLayout emptyLayout;
	
	private ListViewExtend noticeList;

	/**
	 * Filled by showNotices from the stored notices string; null while none are stored.
	 */
	List<Advs> advsList;

	TextView signDayCountView;
	
	/**
	 * Read from the stored course recommendation and sent when the course card is tapped. It stays
	 * null if no recommendation was parsed.
	 */
	private String courseId = null;
	
	private View studyReportEntry;
	
	public StudyPlanFragment () {}
	
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Finds and wires the views, then fills them. showCourseRecommend and showNotices are called
	 * last because they use the views found here.
	 */
	private void initViews(View v) {
		noticeList = (ListViewExtend) ViewHolder.get(v, R.id.noticeList);
		noticeList.setOnItemClickListener(new StudyPlanAdvClickListener(this));
		emptyLayout = (EmptyLayout) ViewHolder.get(v, R.id.emptyLayout);
		emptyLayout.setOnClickListener(this);
		emptyLayout.setErrorType(4);
		
		signDayCountView = (TextView) ViewHolder.get(v, R.id.signDayCountView);
		
		dailyTitleView = (TextView) ViewHolder.get(v, R.id.dailyTitleView);
		dailyContentView = (TextView) ViewHolder.get(v, R.id.dailyContentView);
		ViewHolder.get(v, R.id.btnSign).setOnClickListener(this);
		
		courseRecommendView = ViewHolder.get(v, R.id.courseView);
		courseRecommendView.setOnClickListener(this);
		courseNameView = (TextView) ViewHolder.get(v, R.id.courseName);
		coursePartNameView = (TextView) ViewHolder.get(v, R.id.coursePartName);
		coursePartDateView = (TextView) ViewHolder.get(v, R.id.coursePartDate);
		enrollCountView = (TextView) ViewHolder.get(v, R.id.numEnroll);
		teacherIconView = (ImageView) ViewHolder.get(v, R.id.teacherIcon);
		
		studyReportEntry = ViewHolder.get(v, R.id.dailyLayout);
		studyReportEntry.setOnClickListener(this);
		
		// These entries are told apart by id in onClick; this three-argument ViewHolder.get
		// receives the fragment for them.
		ViewHolder.get(v, R.id.practice_consult, this);
		ViewHolder.get(v, R.id.practice_hear, this);
		ViewHolder.get(v, R.id.practice_write, this);
		ViewHolder.get(v, R.id.practice_read, this);
		ViewHolder.get(v, R.id.enterWord, this);
		ViewHolder.get(v, R.id.typewriteWord, this);
		View knowledgeView = ViewHolder.get(v, R.id.word_textview, this);
		View e495Icon = ViewHolder.get(v, R.id.frequent_words_view, this);

		ViewHolder.get(v, R.id.studyPlanAbilityToGrowIcon).setOnClickListener(this);
		
		// A stored todayGanhuo question fills the daily title and content, and a blank field hides
		// only its own view. If nothing is stored or it parses to null, the knowledge and
		// frequent-words entries are hidden and the daily views are left as they are.
		String todayGanhuo = PersistentUtil.getGlobalValue("todayGanhuo");
		if (!StringUtils.isEmpty(todayGanhuo)) {
			OnlineQuestionInfo question = JSON.parseObject(todayGanhuo, OnlineQuestionInfo.class);
			if (question != null) {
				if (!StringUtils.isEmpty(question.getTitle())) {
					dailyTitleView.setText(question.getTitle());
				} else {
					dailyTitleView.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(question.getContent())) {
					dailyContentView.setText(question.getContent());
				} else {
					dailyContentView.setVisibility(View.GONE);
				}
			} else {
				knowledgeView.setVisibility(View.GONE);
				e495Icon.setVisibility(View.GONE);
			}
		} else {
			knowledgeView.setVisibility(View.GONE);
			e495Icon.setVisibility(View.GONE);
		}
		
		// 显示签到天数
		String signCount = PersistentUtil.getGlobalValue("signCountDay", "0");
		// Shows the stored sign-in day count, or "0" when none is stored.
		signDayCountView.setText(signCount);
		
		showCourseRecommend();
		
		showNotices();
		
	}
	/**
	 * 课程推荐
	 */
	private void showCourseRecommend() {
		// Builds the recommendation card from the stored courseRecommendIELTS JSON, hiding it when
		// the value is empty. courseId, courseName, coursePartName, coursePartStrDate and
		// teacher.icon must all be present. A missing one throws and hides the card, but the
		// fields set before it, courseId included, keep their new values.
		try {
			String courseRecommendStr = PersistentUtil.getGlobalValue("courseRecommendIELTS", null);
			if (!StringUtils.isEmpty(courseRecommendStr)) {
				courseRecommendView.setVisibility(View.VISIBLE);
				JSONObject course = new JSONObject(courseRecommendStr);	
				// 保存课程id
				courseId = course.getString("courseId");
				
				// 课程标题
				courseNameView.setText(course.getString("courseName"));
				// 课时
				coursePartNameView.setText(course.getString("coursePartName"));
				// 开课日期
				coursePartDateView.setText(course.getString("coursePartStrDate"));
				// 报名数
				if (course.has("countEnroll")) {
					// countEnroll is optional; without it the enroll text is left unchanged.
					enrollCountView.setText(course.getString("countEnroll") + "人报名");
				}
				// 老师头像
				JSONObject teacher = course.getJSONObject("teacher");
				ImageLoaderUtil.loadImg(teacher.getString("icon"), teacherIconView);
			} else {
				courseRecommendView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			courseRecommendView.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	private void showNotices () {
		// Hides the list when nothing is stored or the value is exactly "[]". Otherwise it parses
		// the value into advsList and shows it through AppNoticeAdapter.
		String noticeStr = PersistentUtil.getGlobalValue("notices", null);
		if (StringUtils.isEmpty(noticeStr) || noticeStr.equals("[]")) {
			noticeList.setVisibility(View.GONE);
			return;
		}
		
		advsList = JSON.parseArray(noticeStr, Advs.class);
		noticeList.setVisibility(View.VISIBLE);
		noticeList.setAdapter(new AppNoticeAdapter(getActivity(), advsList));
	}
	
	
	@Override
	public void onClick(View v) {
		// BaseFragment.onClick runs first for every tap. Ids not listed below, such as the empty
		// layout, fall through to default.
		super.onClick(v);
		Bundle params;
		switch (v.getId()) {
		case R.id.dailyLayout:
			umengEvent("V414_177");
			// 接入H5学习报告
			String studyReportH5Url = PersistentUtil.getGlobalValue("studyReportH5Url");
			// The H5 report address is used only when it is non-empty and not the literal text
			// "null". The break inside the if stops StudyReportNew from also opening.
			if (!StringUtils.isEmpty(studyReportH5Url) && !studyReportH5Url.equals("null")) {
				params = new Bundle();
				params.putString("URL", studyReportH5Url);
				openActivity(WebViewActivity.class, params);
				break;
			}
			openActivity(StudyReportNew.class);
			break;
		case R.id.typewriteWord:
			umengEvent("a_36");
			openActivity(WordHomePage.class);
			break;
		case R.id.practice_consult:
			// Each practice entry opens PractiseActivity with its own type code and title.
			params = new Bundle();
			params.putString("type", "92");
			params.putString("title", "\u53e3\u8bed");
			openActivity(PractiseActivity.class, params);
			break;
		case R.id.practice_hear:
			params = new Bundle();
			params.putString("type", "94");
			params.putString("title", "\u542c\u529b");
			openActivity(PractiseActivity.class, params);
			break;
		case R.id.practice_write:
			params = new Bundle();
			params.putString("type", "93");
			params.putString("title", "\u5199\u4f5c");
			openActivity(PractiseActivity.class, params);
			break;
		case R.id.practice_read:
			params = new Bundle();
			params.putString("type", "91");
			params.putString("title", "\u9605\u8bfb");
			openActivity(PractiseActivity.class, params);
			break;
		case R.id.btnSign:
			signIn();
			break;
		case R.id.word_textview:
			openActivity(KnowledgePointListActivity.class);
			break;
		case R.id.courseView:
			umengEvent("V429_235");
			params = new Bundle();
			// courseId is null here when showCourseRecommend read no recommendation.
			params.putString("courseId", courseId);
			openActivity(CourseDetailNew.class, params);
			break;
		case R.id.enterWord:
			openActivity(MachineMemoriesActivity.class);
			break;
		case R.id.frequent_words_view:
			openActivity(KnowledgePointListActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_study_plan, null);
		initViews(v);
		return v;
	}

	/**
	 * 签到
	 */
	private void signIn() {
		// Shows a progress dialog, then sends a GET to URL_SIGN with no parameters and with memory
		// and disk caching off. StudyPlanSignListener gets the reply.
		ShowProgressDialog("签到中...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_SIGN, null, new StudyPlanSignListener(this));
	}
	
	/**
	 * 每日一句
	 */
	public void refreshDailySentense() {
		// Does nothing when no daylyWords value is stored. getEn fills the title and getCn the
		// content, and each view is hidden when its text is blank. The author line, with a leading
		// dash, is set only when dailyAuthorView is non-null and the author is non-blank. A view
		// hidden earlier is never made visible again here.
		String dailyWordsStr = PersistentUtil.getGlobalValue("daylyWords");
		if (!StringUtils.isEmpty(dailyWordsStr)) {
			DailyWordsInfo words = JSON.parseObject(dailyWordsStr, DailyWordsInfo.class);
			if (!StringUtils.isEmpty(words.getEn())) {
				dailyTitleView.setText(words.getEn());
			} else {
				dailyTitleView.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(words.getCn())) {
				dailyContentView.setText(words.getCn());
			} else {
				dailyContentView.setVisibility(View.GONE);
			}
			if (dailyAuthorView != null && !StringUtils.isEmpty(words.getAu())) {
				dailyAuthorView.setText("— " + words.getAu());
			} else if (dailyAuthorView != null) {
				dailyAuthorView.setVisibility(View.GONE);
			}
		}
	}
}
