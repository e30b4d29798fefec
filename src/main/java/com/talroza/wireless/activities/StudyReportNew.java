/*
 * Builds the study report screen. initView puts a summary header with the accuracy pie and a
 * footer with the highlight item, three sub-lists and course rows around an expandable list, then
 * loadReport requests the report for the current user. handleResponse parses the reply into the
 * fields, and renderReport runs only after all of them are set, because it reads every one of
 * them. onClick and onItemClick read the same fields to open course, web, analysis or share pages,
 * and the emptyLayout state decides whether a tap on it retries the load.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.StudyReportNewAdapter;
import com.talroza.wireless.adapters.StudyReportSubAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SentenceInfo;
import com.talroza.wireless.beans.TixingOrKaodianInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.ExpandableLayoutListView;
import com.talroza.wireless.views.ProgressPieView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习报告
 * 
 */
public class StudyReportNew extends BaseActivity {

	private ProgressPieView percentPieView;// 百分比饼图

	private TextView studyDaysView;// 学习天数
	private TextView practiceCountView;// 累计做题
	private TextView wordCountView;// 单词数
	private TextView beatText;// 打败多少学生
	private ListView sum4ListView;
	private ListView sum5ListView;
	private ListView sum6ListView;

	/**
	 * sum1Items and sum2Items feed the expandable list adapter, while sum4Items to sum6Items each
	 * back one footer ListView and are indexed by onItemClick.
	 */
	private List<TixingOrKaodianInfo> sum1Items;
	private List<TixingOrKaodianInfo> sum2Items;
	private List<TixingOrKaodianInfo> sum4Items;
	private List<TixingOrKaodianInfo> sum5Items;
	private List<TixingOrKaodianInfo> sum6Items;
	private ExpandableLayoutListView reportList;
	private StudyReportNewAdapter reportAdapter;

	/**
	 * Parsed from the single sum3 object rather than an array; while it is null the highlight
	 * views keep their layout defaults and a tap on them opens nothing.
	 */
	private TixingOrKaodianInfo highlightItem;
	private TextView highlightName;
	private ProgressBar highlightProgressBar;
	private TextView highlightCorrect;
	private TextView highlightTotal;
	/**
	 * These strings are kept exactly as received so the share button can pass them on unchanged;
	 * percent must parse as an integer for the pie.
	 */
	private String beatPercent;// 打败多少人
	private String percent;// 正确率
	private String practiceTotal;// 累计做题
	private String wordCount;// 累计单词
	private String studyDays;// 学习天数

	private LinearLayout courseContainer;

	private View tipLayout;
	private TextView noCourseText;
	protected EmptyLayout emptyLayout;

	private List<CourseInfo> recommendedCourses;

	private SentenceInfo sentenceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_report_new);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	/**
	 * 加载报告
	 */
	private void loadReport() {
		HttpUtil util = new HttpUtil();
		util.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", UserAccount.getInstance().getUserId());
		util.send(HttpMethod.GET, AppConfig.URL_STUDY_REPORT_NEW, params, new StudyReportLoadListener(this));
	}

	/**
	 * 设置含有小单位的文本（例如：1天）
	 * @param tv 要设置文本的TextView
	 * @param text 要设置的文本
	 */
	private void setSmallUnitText(TextView tv, String text) {
		// Index 5 assumes a four-character label plus a newline before the number, which every
		// caller in renderReport passes: for "累计学习\n12天" (length 8), characters 5 to 7 ("12") are
		// drawn at 22sp and the final unit "天" at 12sp.
		SpannableStringBuilder percentPieSSB0 = new SpannableStringBuilder(text);
		percentPieSSB0.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(22), null, null), 5, text.length() - 1,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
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
		// "恭喜超过全国" is six characters and "的学生" is three, so the span covers just the number and
		// its percent sign: "恭喜超过全国85%的学生" has length 12, and characters 6 to 9 ("85%") are
		// enlarged.
		percentPieSSB.setSpan(new TextAppearanceSpan(null, 0, TDevice.sp2px(22), null, null), 6, text.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		beatText.setText(percentPieSSB);
	}
	
	/**
	 * 渲染报告
	 */
	private void renderReport() {
		// 渲染饼图
		percentPieView.setText(percent + "%");
		// percent must be a plain integer string; a value such as "85.5" or null makes parseInt
		// throw here, before the rest of the report is drawn.
		percentPieView.setProgress(Integer.parseInt(percent));
		setSmallUnitText(studyDaysView, "累计学习\n" + studyDays + "天");
		setSmallUnitText(practiceCountView, "累计做题\n" + practiceTotal + "道");
		setSmallUnitText(wordCountView, "单词数量\n" + wordCount + "个");
		setBeatText("恭喜超过全国" + beatPercent + "%的学生");
		// 渲染列表
		reportAdapter = new StudyReportNewAdapter(this, sum1Items, sum2Items);
		reportList.setAdapter(reportAdapter);
		sum4ListView.setAdapter(new StudyReportSubAdapter(this, sum4Items));
		sum5ListView.setAdapter(new StudyReportSubAdapter(this, sum5Items));
		sum6ListView.setAdapter(new StudyReportSubAdapter(this, sum6Items));
		if (highlightItem != null) {
			highlightName.setText(highlightItem.getName());
			// Max is set before progress so the correct count is measured against this item's own
			// total, not the bar's previous maximum: 7 correct of 20 fills 35 percent.
			highlightProgressBar.setMax(highlightItem.getTotal());
			highlightProgressBar.setProgress(highlightItem.getCorrect());
			highlightCorrect.setText(highlightItem.getCorrect() + "");
			highlightTotal.setText("/" + highlightItem.getTotal() + "个");
		}
		// 提示
		if(PreferenceUtils.getPrefBoolean(this, "tip_study_report_new", true))
			tipLayout.setVisibility(View.VISIBLE);
		
		// With no recommended courses the no-course text is hidden and the loop below adds no
		// rows.
		if(recommendedCourses==null||recommendedCourses.size()==0)
			noCourseText.setVisibility(View.GONE);
		// 渲染课程
		for (int i = 0; recommendedCourses != null && i < recommendedCourses.size(); i++) {
			CourseInfo course = recommendedCourses.get(i);
			View courseLayout = View.inflate(this, R.layout.no_course_recommend_item, null);
			ThemeManager.getInstance().addSkinViews(courseLayout);
			TextView courseTitle = ViewHolder.get(courseLayout, R.id.course_item_title);
			TextView totalCourseTime = ViewHolder.get(courseLayout,
					R.id.total_course_time);
			ImageView junitImage = ViewHolder.get(courseLayout,
					R.id.course_image);
			TextView students = ViewHolder.get(courseLayout, R.id.students);
			TextView studentLimit = ViewHolder.get(courseLayout, R.id.student_limit);
			View courseBottomLayout = ViewHolder.get(courseLayout,
					R.id.course_bottom_layout);
			TextView priceStatus = ViewHolder.get(courseLayout,
					R.id.price_status);
			TextView priceLayout = ViewHolder.get(courseLayout,
					R.id.price_layout);
			TextView priceUnit = ViewHolder.get(courseLayout, R.id.price_unit);
			TextView courseTypeStr = ViewHolder.get(courseLayout,
					R.id.course_type_str);
			// 课程标题
			courseTitle.setText(course.getTitle());
			// The type label starts hidden with the free text. The branches below show it only for
			// a free course, or replace its text with the stop-sale string when the course is sold
			// out.
			courseTypeStr.setText("免费");
			courseTypeStr.setVisibility(View.GONE);
			// 总课时
			if (course.getCourseDuration() > 0) {
				totalCourseTime.setVisibility(View.VISIBLE);
				totalCourseTime.setText("共" + course.getCourseDuration()
						+ "课时");
			} else
				totalCourseTime.setVisibility(View.GONE);
			// The bottom layout and unit are made visible first, so each price case below only has
			// to hide what it does not use.
			courseBottomLayout.setVisibility(View.VISIBLE);
			priceUnit.setVisibility(View.VISIBLE);
			if (course.isSaleout()) {
				// 停止出售
				courseBottomLayout.setVisibility(View.GONE);
				courseTypeStr.setVisibility(View.VISIBLE);
				courseTypeStr.setText(R.string.stop_sell);
			} else {
				priceLayout.setVisibility(View.VISIBLE);
				priceStatus.setVisibility(View.VISIBLE);
				// Both prices are parsed as floats, so a null or non-numeric price string throws.
				// Equal prices mean no discount, and when both are 0 the free label replaces the
				// price and unit.
				float priceOrg = Float
						.parseFloat(course.getPriceOrign());
				float priceN = Float.parseFloat(course.getPrice());
				if (priceOrg == priceN) {
					priceStatus.setVisibility(View.GONE);
					if (priceOrg == 0) {
						// 免费
						courseTypeStr.setVisibility(View.VISIBLE);
						priceLayout.setVisibility(View.GONE);
						priceUnit.setVisibility(View.GONE);
					} else {
						priceLayout.setText(course.getPrice());
					}
					priceLayout.getPaint()
							.setFlags(0);// 取消删除线
				} else {
					// Different prices show the original as struck-through "RMB" text beside the
					// current price; a discount down to 0 shows "免费" in the price field and hides
					// the unit.
					priceLayout.setVisibility(View.VISIBLE);
					// 优惠
					priceStatus.setText("RMB "
							+ course.getPriceOrign());
					priceStatus.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
					priceLayout.setText(course.getPrice());// 现价

					if (priceN == 0) {
						// 通过优惠,达到0元,需要显示"免费"字样
						priceLayout.setText("免费");
						priceUnit.setVisibility(View.GONE);
					}
				}

				// Checked only for courses still on sale; when false it hides the whole price area
				// and the free label, whatever the branches above set.
				if (!course.isShowPrice()) {
					// 价格是否显示
					courseTypeStr.setVisibility(View.GONE);
					courseBottomLayout.setVisibility(View.GONE);
				}
			}

			if (course.getType() == 1) {
				// 显示报名人数上限
				students.setText("已有" + course.getCountEnroll() + "人报名");
				studentLimit.setText("限报" + course.getStudentToplimit() + "人");
				studentLimit.setVisibility(View.VISIBLE);
			} else {
				students.setText("已有" + course.getCountEnroll() + "人报名");
				studentLimit.setVisibility(View.GONE);
			}
			if (StringUtils.isEmpty(course.getPicListV420())) {
				junitImage.setImageResource(R.drawable.kecheng209);
			} else
				ImageLoaderUtil.loadBigImg(course.getPicListV420(),
						junitImage, null);
			// The tag is the course's index in recommendedCourses, which onClick casts back to
			// Integer to find the course.
			courseLayout.setTag(i);
			courseLayout.setOnClickListener(this);
			courseContainer.addView(courseLayout);
		}
	}

	/**
	 * 显示回执
	 * @param response 服务器回执
	 */
	final void handleResponse(String response) {
		// An empty reply goes straight to error state 1, from which a tap on the empty layout
		// reloads.
		if (StringUtils.isEmpty(response)) {
			emptyLayout.setErrorType(1);
		} else {
			JSONObject obj;
			try {
				obj = new JSONObject(response);
				// When success is false the server's messages text is shown as a toast, and the
				// fields and views keep their previous content.
				if (obj.getBoolean("success")) {
					JSONObject data = obj.getJSONObject("data");
					// rmdCourses is parsed only when it is non-empty, so an empty value leaves
					// recommendedCourses as it was, which is null on the first load.
					if (!StringUtils.isEmpty(data.getString("rmdCourses"))) {
						recommendedCourses = JSON.parseArray(data.getString("rmdCourses"), CourseInfo.class);
					}
					beatPercent = data.getString("cBeat");
					percent = data.getString("cPercent");
					sentenceInfo = JSON.parseObject(data.getString("mWords"), SentenceInfo.class);
					practiceTotal = data.getString("mDidTotal");
					wordCount = data.getString("mWordsCount");
					studyDays = data.getString("mStudyDays");
					
					sum1Items = JSON.parseArray(data.getString("sum1"), TixingOrKaodianInfo.class);
					sum2Items = JSON.parseArray(data.getString("sum2"), TixingOrKaodianInfo.class);
					highlightItem = JSON.parseObject(data.getString("sum3"), TixingOrKaodianInfo.class);
					sum4Items = JSON.parseArray(data.getString("sum4"), TixingOrKaodianInfo.class);
					sum5Items = JSON.parseArray(data.getString("sum5"), TixingOrKaodianInfo.class);
					sum6Items = JSON.parseArray(data.getString("sum6"), TixingOrKaodianInfo.class);
					renderReport();
				} else {
					showToast(obj.getString("messages"));
				}
			} catch (JSONException e) {
				// A missing key throws before renderReport, so nothing is drawn and emptyLayout
				// moves to the retryable error state.
				e.printStackTrace();
				emptyLayout.setErrorType(1);
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("学习报告");
		// Every view fetched with true here (share button, remove button, empty layout) has its id
		// handled as a case in onClick.
		TextView shareBtn = (TextView) getViewById(R.id.title_right_btn, true);
		shareBtn.setText("分享");
		shareBtn.setVisibility(View.VISIBLE);
		tipLayout = getViewById(R.id.report_tip);
		getViewById(R.id.remove_btn, true);
		emptyLayout = (EmptyLayout) getViewById(R.id.empty_layout,true);
		// State 2 is set before each load, both here and on retry, and state 1 on failure. onClick
		// reloads only from state 1, so taps during a load are ignored.
		emptyLayout.setErrorType(2);
		reportList = (ExpandableLayoutListView) getViewById(R.id.report_list);
		
		// report
		View reportLayout = View.inflate(this, R.layout.study_report_top, null);
		ThemeManager.getInstance().addSkinViews(reportLayout);
		studyDaysView = ViewHolder.get(reportLayout, R.id.study_days);
		practiceCountView = ViewHolder.get(reportLayout, R.id.practice_count);
		wordCountView = ViewHolder.get(reportLayout, R.id.word_count);
		beatText = ViewHolder.get(reportLayout,R.id.beat_text);
		percentPieView = ViewHolder.get(reportLayout, R.id.report_percent_pie_view);
		// Header and footer are added before renderReport calls setAdapter, since ListView before
		// API level 19 rejects addHeaderView once an adapter is set.
		reportList.addHeaderView(reportLayout);
		
		// studyRecommend
		View studyRecommendLayout = View.inflate(this, R.layout.study_report_bottom, null);
		ThemeManager.getInstance().addSkinViews(studyRecommendLayout);
		courseContainer = (LinearLayout) ViewHolder.get(studyRecommendLayout, R.id.course_layout);
		ViewHolder.get(studyRecommendLayout, R.id.highlight_layout, this);
		highlightName = ViewHolder.get(studyRecommendLayout,R.id.highlight_name);
		highlightProgressBar = ViewHolder.get(studyRecommendLayout,R.id.highlight_progress_bar);
		highlightCorrect = ViewHolder.get(studyRecommendLayout,R.id.highlight_correct);
		noCourseText = ViewHolder.get(studyRecommendLayout, R.id.no_course_str);
		highlightTotal = ViewHolder.get(studyRecommendLayout,R.id.highlight_total);
		sum4ListView = ViewHolder.get(studyRecommendLayout,R.id.sum4);
		// All three footer lists share this activity as their item listener, and onItemClick tells
		// them apart by the parent's id.
		sum4ListView.setOnItemClickListener(this);
		sum5ListView = ViewHolder.get(studyRecommendLayout,R.id.sum5);
		sum5ListView.setOnItemClickListener(this);
		sum6ListView = ViewHolder.get(studyRecommendLayout,R.id.sum6);
		sum6ListView.setOnItemClickListener(this);
		reportList.addFooterView(studyRecommendLayout);
		// The load starts only after every view reference is assigned, because renderReport writes
		// into all of them.
		loadReport();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = new Bundle();
		TixingOrKaodianInfo item = null;
		switch (v.getId()) {
		case R.id.course_info_layout:
			// 课程
			umengEvent("V414_182");
			int index = (Integer) v.getTag();
			CourseInfo course = recommendedCourses.get(index);
			// The web page opens only for a course that is not bought, has a click URL and is an
			// appointment course; any other course opens its detail page by id.
			if (!course.isIbuyed() && !StringUtils.isEmpty(course.getClickUrl())
					&& course.isAppointment()) {
				bundle.putString("URL", course.getClickUrl());
				openActivity(WebViewActivity.class, bundle);
			} else {
				bundle.putString("courseId", course.getId() + "");
				openActivity(CourseDetailNew.class, bundle);
			}
			break;
		case R.id.highlight_layout:
			umengEvent("V414_188");
			// This case only picks the item; the AnalysisActivity launch after the switch uses it
			// with isWord 2 and type "31", and is skipped while highlightItem is null.
			item = highlightItem;
			break;
		case R.id.remove_btn:
			// Storing false keeps the tip hidden on later renders, because renderReport shows it
			// only while this preference is true or unset.
			PreferenceUtils.setPrefBoolean(this, "tip_study_report_new", false);
			tipLayout.setVisibility(View.GONE);
			break;
		case R.id.empty_layout:// 重新加载数据
			if (emptyLayout.getErrorState() == 1) {
				emptyLayout.setErrorType(2);
				loadReport();
			}
			break;
		case R.id.title_right_btn:// 分享
			umengEvent("a_147");
			// beatPercent is set only by a successful parse, so sharing does nothing until a
			// report has loaded; the five values travel under the reply's own key names.
			if (!StringUtils.isEmpty(beatPercent)) {
				bundle.putString("cBeat", beatPercent);
				bundle.putString("cPercent", percent);
				bundle.putString("mDidTotal", practiceTotal);
				bundle.putString("mWordsCount", wordCount);
				bundle.putString("mStudyDays", studyDays);
				openActivity(StudyReportShare.class, bundle);
			}
			break;
		}
		if(item != null){
			Intent intent = new Intent(this, AnalysisActivity.class);
			intent.putExtra("isWord", 2);
			intent.putExtra("type", "31");
			intent.putExtra("wordCount", item.getTotal());
			intent.putExtra("id", item.getId());
			intent.putExtra("name", item.getName());
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		TixingOrKaodianInfo item = null;
		Intent intent = new Intent(this, AnalysisActivity.class);
		// These lists have no header views, so position indexes each list directly; the type extra
		// records which list was tapped, and isWord comes from the item itself.
		switch (parent.getId()) {
		case R.id.sum4:
			item = sum4Items.get(position);
			intent.putExtra("type", "4");
			break;
		case R.id.sum5:
			item = sum5Items.get(position);
			intent.putExtra("type", "5");
			break;
		case R.id.sum6:
			item = sum6Items.get(position);
			intent.putExtra("type", "6");
			break;
		}
		intent.putExtra("isWord", item.getType());
		intent.putExtra("id", item.getId());
		intent.putExtra("name", item.getName());
		startActivity(intent);
	}
}
