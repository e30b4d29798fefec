/*
 * Shows one question inside a QuestionCommonFragment added to fl_content. The question either
 * arrives ready-made as the "questionInfo" intent extra or is fetched from the server by its "id"
 * extra. In the fetch case, TopicDetailLoadListener is built with this activity, and
 * handleTopicResponse parses the raw reply text. A word-check tip and an audio-repeat tip are
 * gated by two persisted global flags, and the second tip is only checked after the first has been
 * dismissed. The top-right title opens ErrorCheckCommit with the question id and a screenshot
 * path.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.QuestionCommonFragment;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetail extends BaseActivity {

	/**
	 * Null until it comes from the intent or a successful response; the error-report click and
	 * checkAudioCache both test it before use.
	 */
	private QuestionInfo questionInfo;
	private String topicId;
	/**
	 * Decides which fragment variant is built: if empty, the user and "isOnlyDisplay" are passed;
	 * otherwise blackboardId is passed and the value becomes the title.
	 */
	private String questionType;
	private String blackboardId;
	private User user;
	private View wordCheckTipView;
	private View audioRepeatTipView;
	EmptyLayout emptyLayout;

	/**
	 * 从服务器获取题目详情
	 */
	private void loadTopicDetail() {
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		// The id goes as a query parameter of a GET to URL_TOPIC_DETAIL; a retry from onClick
		// builds the same request again.
		params.addQueryStringParameter("id", String.valueOf(topicId));
		http.send(HttpMethod.GET, AppConfig.URL_TOPIC_DETAIL, params, new TopicDetailLoadListener(this));
	}

	/**
	 * 网络请求回调后的处理
	 * 
	 * @param result
	 */
	final void handleTopicResponse(String result) {
		// The reply can arrive after the screen is closing, and committing a fragment transaction
		// then is avoided by returning early.
		if (isFinishing()) {
			return;
		}
		// An empty reply closes the screen with no message.
		if (StringUtils.isEmpty(result)) {
			finish();
			return;
		}
		// The tip shows on every load until tapping tv_know_wordcheck stores false under this key.
		if (PersistentUtil.getGlobalValue("is_show_wordcheck_tip",true)) {
			wordCheckTipView.setVisibility(View.VISIBLE);
		}
		LogUtils.d(result);
		try {
			JSONObject object = new JSONObject(result);
			// The reply is expected as an object with a boolean "success", a "data" part parsed by
			// fastjson into QuestionInfo, and a "messages" text. On failure or malformed JSON,
			// error state 3 is set, which onClick treats as retryable.
			if (object.getBoolean("success")) {
				questionInfo = JSON.parseObject(object.getString("data"), QuestionInfo.class);
			} else {
				showToast(object.getString("messages"));
				emptyLayout.setErrorType(3);
			}
		} catch (JSONException e) {
			emptyLayout.setErrorType(3);
			e.printStackTrace();
		}
		// This method is reached only via loadTopicDetail, which runs only while questionInfo is
		// null, so null here means the server or parsing failed.
		if (null == questionInfo) {
			showToast("题目获取失败");
			return;
		}
		if (StringUtils.isEmpty(questionType)) { // 表示非图板的题目列表的题目
			QuestionCommonFragment questionFragment = new QuestionCommonFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("questionInfo", questionInfo);
			bundle.putSerializable("user", user);
			bundle.putBoolean("isLastPage", true);
			bundle.putBoolean("isOnlyDisplay", true);
			questionFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, questionFragment).commit();
		} else {
			QuestionCommonFragment questionFragment = new QuestionCommonFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("questionInfo", questionInfo);
			bundle.putBoolean("isLastPage", true);
			bundle.putString("blackboardId", blackboardId);
			questionFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, questionFragment).commit();

		}
	}

	/**
	 * 检查音频缓存，音频已在缓存中则弹出缓存播放提示
	 */
	private void checkAudioCache() {
		// Runs only after the word-check tip flag is false. The cache file is named by the decimal
		// hashCode of the audio string, so an audio value of "ab" (97×31+98) maps to
		// AUDIO_CACHE_DIR/3105.
		if (!PersistentUtil.getGlobalValue("is_show_wordcheck_tip",true) && questionInfo != null && !StringUtils.isEmpty(questionInfo.getAudio())) { // 非首次加载
			File cacheFile = new File(AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode());
			if (cacheFile.exists()) { // 音频已缓存
				showAudioRepeatTip();
			}
		}
	}

	@Override
	protected void initView() {
		questionInfo = (QuestionInfo) getIntent().getSerializableExtra("questionInfo");
		topicId = getIntent().getStringExtra("id");
		questionType = getIntent().getStringExtra("type");
		blackboardId = getIntent().getStringExtra("blackboardId");
		user = (User) getIntent().getSerializableExtra("KEY_USERINFO");
		wordCheckTipView = getViewById(R.id.fl_wordcheck_tip);
		getViewById(R.id.tv_know_wordcheck, true);
		audioRepeatTipView = getViewById(R.id.ll_cache_audio_tip);
		getViewById(R.id.tv_know_repeat_audio, true);
		emptyLayout = getViewById(R.id.error_layout, true);
		// State 2 is set first. It stays in place while a fetch is pending, and is replaced by 4
		// when the intent already carried the question.
		emptyLayout.setErrorType(2);
		TextView typeView = (TextView) getViewById(R.id.tv_topMenuTitle);
		if (StringUtils.isEmpty(questionType)) {
			typeView.setText("作业");
		} else {
			typeView.setText(questionType);
		}
		TextView rightTitle = (TextView) getViewById(R.id.tv_top_right_title, true);
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText("题目报错");
		AppConfig.isGetDataReady = true;
		// A fetch happens only when no question object came in but an id did; otherwise the
		// intent's question is shown directly.
		if (null == questionInfo && !StringUtils.isEmpty(topicId)) {
			loadTopicDetail();
		} else if (StringUtils.isEmpty(questionType)) {
			emptyLayout.setErrorType(4);
			QuestionCommonFragment questionFragment = new QuestionCommonFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("questionInfo", questionInfo);
			bundle.putSerializable("user", user);
			bundle.putBoolean("isLastPage", true);
			bundle.putBoolean("isOnlyDisplay", true);
			questionFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, questionFragment).commit();
		} else {
			emptyLayout.setErrorType(4);
			QuestionCommonFragment questionFragment = new QuestionCommonFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("questionInfo", questionInfo);
			bundle.putBoolean("isLastPage", true);
			questionFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, questionFragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.error_layout:
			// Only state 3 triggers a reload, so taps during a pending load (state 2) send no
			// duplicate request.
			if (emptyLayout.getErrorState() == 3) {
				emptyLayout.setErrorType(2);
				loadTopicDetail();
			}
			break;
		case R.id.tv_know_wordcheck: // 发音评测提示
			wordCheckTipView.setVisibility(View.GONE);
			// Persisting false hides the tip on later loads and is the precondition
			// checkAudioCache tests before looking for cached audio.
			PersistentUtil.setGlobalValue("is_show_wordcheck_tip",false);
			// 音频重复提示
			checkAudioCache();
			break;
		case R.id.tv_know_repeat_audio: // 缓存音频提示
			audioRepeatTipView.setVisibility(View.GONE);
			PersistentUtil.setGlobalValue("is_show_audio_repeat_tip",false);
			break;
		case R.id.tv_top_right_title:
			// 报错前去截取图片
			if (questionInfo == null || questionInfo.getId() == 0) {
				showToast("这不是题目，不需要纠错噢");
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("id", questionInfo.getId() + "");
			// The two dpToPixel arguments differ only in the second: 51dp without a type, 111dp
			// plus one pixel with a type. The returned image path and the id as a string go to
			// ErrorCheckCommit.
			if (StringUtils.isEmpty(questionType)) {
				bundle.putString("image_path", TDevice.takeScreenShot(this, TDevice.dpToPixel(51), TDevice.dpToPixel(51)));
			} else {
				bundle.putString("image_path", TDevice.takeScreenShot(this, TDevice.dpToPixel(51), TDevice.dpToPixel(111)+ 1));
			}
			openActivity(ErrorCheckCommit.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);
		// The theme is applied after setContentView so the views exist, and before initView reads
		// them.
		ThemeManager.getInstance().apply(this);
		initView();
	}

	/**
	 * 显示缓存音频重复播放提示
	 */
	public void showAudioRepeatTip() {
		// Shown only while its own flag is still true; tapping tv_know_repeat_audio stores false.
		if (PersistentUtil.getGlobalValue("is_show_audio_repeat_tip",true)) {
			audioRepeatTipView.setVisibility(View.VISIBLE);
		}
	}

}
