/*
 * Shows one course. It fetches the course by the "courseId" extra, builds the detail, category and
 * comments pages, fills the price and buy button, plays section videos in an embedded player with
 * volume and brightness gestures, and handles buying and commenting. The first response flows
 * through CourseDetailLoadListener into handleCourseDetail, which builds the pages once.
 * loadCourseInfo refetches the same course with the caches off after buying. A receiver registered
 * in onCreate and removed in onDestroy links other screens to this one: play_video starts a
 * section and the other actions trigger a refetch. courseInfo stays null until the first load, and
 * clicks are ignored until then.
 */
package com.talroza.wireless.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseDetailPagerAdapterNew;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.OpenTimes;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.CourseBaseFragment;
import com.talroza.wireless.fragments.CourseCategoryFragmentNew;
import com.talroza.wireless.fragments.CourseCommentsFragment;
import com.talroza.wireless.fragments.CourseInfoFragment;
import com.talroza.wireless.fragments.CourseLiveCategoryFragmentNew;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.OrderCreateUtil.OnOrderCreater;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import io.vov.vitamio.widget.CustomMediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * 课程详情：视频预览、详情/目录/评论三个页签、报名购买与评论
 */
public class CourseDetailNew extends BaseActivity implements OnOrderCreater {
	/**
	 * Sent as the "id" query parameter by both course requests.
	 */
	private String courseId;
	/**
	 * Null until the first successful response; onClick returns early while it is null.
	 */
	CourseInfo courseInfo;
	/**
	 * Filled by needChooseOpenTime from the first page and passed on by signUp.
	 */
	String selectedOpentimeId;
	List<String> tabTitles;
	Fragment firstFragment;
	/**
	 * Kept so that updateCourseView can detach and reattach this page.
	 */
	private Fragment category;
	/**
	 * One bundle is shared as arguments by all three pages; updateCourseView swaps the course
	 * stored in it.
	 */
	private Bundle pageArgs;
	ViewPager viewPager;
	EmptyLayout emptyLayout;
	TextView buyButton;
	View commentLoadingView;
	EditText commentInput;
	Dialog buyDialog;
	/** 页面内嵌播放器 */
	public boolean isHavePlayer = true;
	VideoView videoView;
	CustomMediaController mediaController;
	GestureDetector gestureDetector;
	View volumePanel;
	TextView volumeText;
	/**
	 * Section and URL of the current video. recordPosition keys on both, and a null videoUrl means
	 * nothing has played yet.
	 */
	int sectionId;
	String videoUrl;
	private ImageView coverImage;
	private View commentLayout;
	private TextView priceText;
	private AudioManager audioManager;
	/**
	 * -1 marks that no volume gesture is running. changeVolume takes the starting level on the
	 * first call, and resetGestureState sets it back to -1.
	 */
	private int maxVolume, startVolume = -1;
	private float startBrightness = -1;
	private Handler handler = new CourseDetailHandler(this);
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// play_video comes with "videoUrl" and "SectionId" extras; the section falls back to 0
			// when missing.
			if ("com.talroza.ielts.play_video".equals(intent.getAction())) {
				playVideo(intent.getStringExtra("videoUrl"), intent.getIntExtra("SectionId", 0));
			} else {
				// 报名、开团或试听成功后重新读取课程
				loadCourseInfo();
				// The KEY_COURSE_BUYED_DIALOG extra takes priority over the refresh_group_buy
				// action when choosing which dialog to show.
				if (intent.getBooleanExtra("KEY_COURSE_BUYED_DIALOG", false)) {
					DialogUtil.showPromptDialog(CourseDetailNew.this, DialogUtil.TYPE_COURSE_BUYED);
				} else if ("com.talroza.ielts.refresh_group_buy".equals(intent.getAction())) {
					DialogUtil.showPromptDialog(CourseDetailNew.this, DialogUtil.TYPE_COURSE_GROUP_BUYED);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_course_detail_new);
		ThemeManager.getInstance().apply(this);
		initView();
		// play_video starts playback; the other three actions refetch the course.
		IntentFilter filter = new IntentFilter("com.talroza.ielts.play_video");
		filter.addAction("com.talroza.ielts.refresh_teacher_course");
		filter.addAction("com.talroza.ielts.refresh_group_buy");
		filter.addAction("com.talroza.ielts.course_audition");
		registerReceiver(receiver, filter);
		loadCourseDetail();
	}

	@Override
	protected void initView() {
		setActivityTitle("课程详情");
		courseId = getIntent().getStringExtra("courseId");
		emptyLayout = getViewById(R.id.status_layout);
		viewPager = getViewById(R.id.pager);
		buyButton = getViewById(R.id.btn_buy, true);
		priceText = getViewById(R.id.price_textview);
		commentLayout = getViewById(R.id.comment_layout);
		commentInput = getViewById(R.id.comment_edit);
		commentLoadingView = getViewById(R.id.comment_loading);
		getViewById(R.id.btn_send, true);
		coverImage = getViewById(R.id.iv_cover);
		videoView = getViewById(R.id.videoView);
		volumePanel = getViewById(R.id.overlay_view);
		volumeText = getViewById(R.id.overlay_bottom_text);
		mediaController = new CustomMediaController(this, videoView, this);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(new CourseDetailPreparedListener(this));
		gestureDetector = new GestureDetector(this, new CourseDetailGestureListener(this));
		getViewById(R.id.overlay_layout).setOnTouchListener(new CourseDetailTouchListener(this));
		viewPager.setOnTouchListener(new CourseDetailTouchListener2(this));
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The loading state stays until the first response is handled.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
	}

	private void loadCourseDetail() {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", courseId);
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		http.send(HttpMethod.GET, AppConfig.URL_COURSE_DETAIL2, params, new CourseDetailLoadListener(this));
	}

	/** 购买状态变化后重新读取课程 */
	final void loadCourseInfo() {
		ShowProgressDialog("数据加载中...");
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", courseId);
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		// Both caches are off, so a purchase made moments ago shows up instead of a cached copy.
		http.cacheOnDisc(false);
		http.send(HttpMethod.GET, AppConfig.URL_COURSE_DETAIL2, params, new CourseInfoLoadListener(this));
	}

	final void handleCourseDetail(String response) {
		// On an empty response, or when the activity is closing, nothing is built.
		if (StringUtils.isEmpty(response) || isFinishing()) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(response);
			// The server wraps replies in "success", with the course JSON in "data" and the error
			// text in "messages". A JSONException, such as a missing key, is only logged.
			if (obj.getBoolean("success")) {
				courseInfo = JSON.parseObject(obj.getString("data"), CourseInfo.class);
				initPages();
				updateCourseView();
				new CourseDetailPartsThread(this).start();
			} else {
				showToast(obj.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initPages() {
		pageArgs = new Bundle();
		pageArgs.putSerializable("KEY_COURSE", courseInfo);
		// 小班直播课（type 1）有开课时间与直播目录
		boolean live = courseInfo.getType() == 1;
		firstFragment = live ? new CourseBaseFragment() : new CourseInfoFragment();
		category = live ? new CourseLiveCategoryFragmentNew() : new CourseCategoryFragmentNew();
		Fragment comments = new CourseCommentsFragment();
		CourseDetailPagerAdapterNew adapter = new CourseDetailPagerAdapterNew(getSupportFragmentManager());
		// All three pages share pageArgs, in the fixed order detail, category, comments, which
		// matches tabTitles.
		for (Fragment fragment : new Fragment[] { firstFragment, category, comments }) {
			fragment.setArguments(pageArgs);
			adapter.addFragment(fragment);
		}
		tabTitles = Arrays.asList("详情", "目录", "评论");
		// With three pages, an offscreen limit of 2 keeps every page alive, so switching tabs
		// never destroys one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		CommonNavigator navigator = new CommonNavigator(this);
		navigator.setAdjustMode(true);
		navigator.setAdapter(new CourseDetailNavigatorAdapter(this));
		MagicIndicator indicator = getViewById(R.id.pager_indicator);
		indicator.setNavigator(navigator);
		ViewPagerHelper.bind(indicator, viewPager);
	}

	final void updateCourseView() {
		// This is a reference comparison. On the first call the bundle already holds this same
		// object, so nothing is redone; the references differ only after courseInfo has been
		// replaced by a new object.
		if (pageArgs.getSerializable("KEY_COURSE") != courseInfo) {
			// 重新读取后，目录按课程现在的状态检查：它的页面重建时重读参数
			pageArgs.putSerializable("KEY_COURSE", courseInfo);
			// Detaching and attaching in one transaction rebuilds the page's view.
			// commitAllowingStateLoss lets this run even after the activity's state has been
			// saved.
			getSupportFragmentManager().beginTransaction().detach(category).attach(category).commitAllowingStateLoss();
		}
		setActivityTitle(courseInfo.getTitle());
		ImageLoader.getInstance().displayImage(courseInfo.getPicV416Big(), coverImage);
		// The price string is parsed as a float: "0" or "0.00" shows 免费, and "99" shows "￥99".
		priceText.setText(Float.parseFloat(courseInfo.getPrice()) == 0 ? "免费" : "￥" + courseInfo.getPrice());
		commentLayout.setVisibility(courseInfo.isIbuyed() ? View.VISIBLE : View.GONE);
		// The order of these checks matches buy(): bought, off sale, sold out, appointment, then
		// sign-up. Keep the two in step.
		if (courseInfo.isIbuyed()) {
			buyButton.setText("已购买");
		} else if (courseInfo.isSaledown()) {
			buyButton.setText("已下架");
		} else if (courseInfo.isSaleout()) {
			buyButton.setText("已售罄");
		} else if (courseInfo.isAppointment()) {
			buyButton.setText(courseInfo.isHasPreSale() ? "已预约" : "立即预约");
		} else {
			buyButton.setText("立即报名");
		}
	}

	/** 把已缓存完的小节记入缓存列表（CacheVideoActivity 读取），在子线程中执行 */
	final void cacheSectionVideos(List<SectionInfo> sections) {
		// A section counts as cached when the boolean preference named by its video URL's hashCode
		// is true. Only its id, title, video and course id are copied into the saved row, and
		// courseInfo must already be loaded.
		if (sections == null) {
			return;
		}
		DbUtils db = DbUtils.create(this, "cache_video.db");
		for (SectionInfo section : sections) {
			String video = section.getVideo();
			if (!StringUtils.isEmpty(video) && PreferenceUtils.getPrefBoolean(this, video.hashCode() + "", false)) {
				SectionInfo cached = new SectionInfo();
				cached.setId(section.getId());
				cached.setTitle(section.getTitle());
				cached.setVideo(video);
				cached.setCourseId(courseInfo.getId() + "");
				try {
					db.saveOrUpdate(cached);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void playVideo(String url, int id) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		// The old video's position is saved before the fields switch, because recordPosition keys
		// on videoUrl and sectionId.
		recordPosition();
		videoUrl = url;
		sectionId = id;
		coverImage.setVisibility(View.GONE);
		// Playback goes through the application's proxy URL, not the raw URL.
		videoView.setVideoPath(TKOnlineApplication.getProxy(this).getProxyUrl(url), false);
		videoView.requestFocus();
	}

	public final void pausePlay() {
		videoView.pause();
	}

	public final void goOnPlay() {
		videoView.start();
	}

	private void recordPosition() {
		if (videoUrl != null) {
			// For section 12 the key is "lastPosition_12_" followed by the URL's hashCode; the
			// current position is stored narrowed to int.
			PersistentUtil.setGlobalValue("lastPosition_" + sectionId + "_" + videoUrl.hashCode(), (int) videoView.getCurrentPosition());
		}
	}

	/** 已购课程观看不少于5秒时提交观看时长 */
	private void sendPlayTime() {
		// Milliseconds are cut to whole seconds, so 4999 ms gives 4, which is under the 5-second
		// minimum.
		int seconds = videoView.getCurrentPosition() / 1000;
		if (videoUrl == null || courseInfo == null || !courseInfo.isIbuyed() || seconds < 5) {
			return;
		}
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("courseid", new StringBody(courseInfo.getId() + ""));
			entity.addPart("partid", new StringBody(sectionId + ""));
			entity.addPart("second", new StringBody(seconds + ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		new HttpUtil().send(HttpMethod.POST, AppConfig.URL_PVIDEO_BRTIME, params, new CourseDetailEmptyListener(this));
	}

	final void changeVolume(float percent) {
		if (startVolume == -1) {
			startVolume = Math.max(0, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumePanel.setVisibility(View.VISIBLE);
			volumeText.setVisibility(View.VISIBLE);
		}
		// percent is an offset from the level at the start of the gesture. Example: maxVolume 15,
		// start 5, percent 0.3: (int) 4.5 is 4, so the level is 9 and the text shows 9*100/15 =
		// 60%. The result is clamped to 0..maxVolume.
		int v = Math.max(0, Math.min(maxVolume, (int) (maxVolume * percent) + startVolume));
		volumeText.setText(v * 100 / maxVolume + "%");
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
	}

	final void changeBrightness(float percent) {
		if (startBrightness < 0) {
			// A window brightness at or below 0.01, including the negative "follow system" value,
			// is replaced by 0.5. With that start, a percent of 0.2 gives 0.7, shown as 70%, and
			// the result stays within 0.01..1.0.
			startBrightness = getWindow().getAttributes().screenBrightness;
			if (startBrightness <= 0.01f) {
				startBrightness = 0.5f;
			}
			volumePanel.setVisibility(View.VISIBLE);
			volumeText.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = Math.max(0.01f, Math.min(1.0f, startBrightness + percent));
		getWindow().setAttributes(lp);
		volumeText.setText((int) (lp.screenBrightness * 100) + "%");
	}

	final void resetGestureState() {
		startVolume = -1;
		startBrightness = -1;
		// Each call cancels any pending message 0 and posts a new one 500 ms later, so only the
		// last gesture's delay counts.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/** 小班课有多个开课时间且未购买时，须先选开课时间 */
	private boolean needChooseOpenTime() {
		// Only live courses use CourseBaseFragment, so other courses never need an open time.
		if (!(firstFragment instanceof CourseBaseFragment)) {
			return false;
		}
		selectedOpentimeId = ((CourseBaseFragment) firstFragment).opentimeid;
		List<OpenTimes> openTimes = courseInfo.getTheOpenTimesV2();
		// Example: a live course with two open times and none chosen returns true; with one open
		// time it returns false.
		return courseInfo.getType() == 1 && openTimes != null && openTimes.size() > 1 && StringUtils.isEmpty(selectedOpentimeId);
	}

	private void buy() {
		if (courseInfo.isIbuyed()) {
			showToast("您已经购买过该课程了哦");
		} else if (courseInfo.isSaledown()) {
			showToast("该课程已下架");
		} else if (courseInfo.isSaleout()) {
			showToast("该课程已经售罄，您可以看看其他课程哦");
		} else if (courseInfo.isAppointment()) {
			if (courseInfo.isHasPreSale()) {
				showToast("您已经预约过该课程了哦");
			} else {
				preSale();
			}
		} else if (needChooseOpenTime()) {
			showToast("请先选择开课时间");
			viewPager.setCurrentItem(0, true);
			((CourseBaseFragment) firstFragment).showTimeChooseDialog();
		} else if (Float.parseFloat(courseInfo.getPrice()) == 0) {
			ShowProgressDialog("报名中...");
			handler.post(new CourseDetailOrderRunnable(this));
		} else if (courseInfo.isItryCourse() && !courseInfo.isHasBuyedItryCourse()) {
			// The item texts are fixed when the dialog is first built; the click handler reads
			// courseInfo at the time of the click.
			if (buyDialog == null) {
				String[] items = { "预约试听 ￥" + courseInfo.getItryCoursePrice(), "立即报名 ￥" + courseInfo.getPrice() };
				buyDialog = new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("KEY_COURSE", courseInfo);
							openActivity(PayTheAuditionActivity.class, bundle);
						} else {
							signUp();
						}
					}
				}).create();
			}
			buyDialog.show();
		} else {
			signUp();
		}
	}

	private void signUp() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("KEY_COURSE", courseInfo);
		// "opentimeid" is passed only when a time was chosen on the first page.
		if (!StringUtils.isEmpty(selectedOpentimeId)) {
			bundle.putString("opentimeid", selectedOpentimeId);
		}
		// 需签协议的课程先进入合同页
		openActivity(courseInfo.isEnsure() ? SignContract.class : CourseSignUp.class, bundle);
	}

	private void preSale() {
		ShowProgressDialog("预约中...");
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("id", new StringBody(courseInfo.getId() + ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		HttpUtil http = new HttpUtil();
		http.cacheOnDisc(false);
		http.send(HttpMethod.POST, AppConfig.URL_BASE + "course/preSale", params, new PreSaleListener(this));
	}

	private void sendComment() {
		String content = commentInput.getText().toString().trim();
		// The input is trimmed first, so whitespace alone is rejected.
		if (StringUtils.isEmpty(content)) {
			showToast("请输入评论内容");
			return;
		}
		// The loading view stays visible until CourseCommentListener handles the reply.
		commentLoadingView.setVisibility(View.VISIBLE);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("id", new StringBody(courseInfo.getId() + ""));
			entity.addPart("content", new StringBody(content));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		HttpUtil http = new HttpUtil();
		http.cacheOnDisc(false);
		http.send(HttpMethod.POST, AppConfig.URL_BASE + "course/comment", params, new CourseCommentListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks before the first load are ignored, since buy and sendComment both read
		// courseInfo.
		if (courseInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_buy:
			buy();
			break;
		case R.id.btn_send:
			sendComment();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String sn, int id, boolean flag) {
		dismissProgressDialog();
		showToast("报名成功");
		// Refetches the course so the page shows it as bought.
		loadCourseInfo();
	}

	@Override
	public void onFailure(String err) {
		dismissProgressDialog();
		showToast(err);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a video that is playing has its position recorded and is paused.
		if (videoView.isPlaying()) {
			recordPosition();
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// sendPlayTime reads the current position, so it must run before stopPlayback.
		sendPlayTime();
		videoView.stopPlayback();
		super.onDestroy();
	}
}
