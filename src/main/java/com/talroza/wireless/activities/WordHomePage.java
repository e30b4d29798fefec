/*
 * Word-study home screen: onCreate builds the views and asks words/home for the plan of the degree
 * stored under SHAREDPREF_CATEGORY_ID, which is 8 when unset. WordHomeLoadListener passes the
 * reply to handleResponse, which fills the counters and sizes the progress bar. If no word
 * database file exists for the degree, handleResponse then calls prepareDownload, which downloads
 * at once on WiFi and otherwise waits for the confirm dialog; that dialog's listener calls back
 * into downloadWordDb. startMemorize opens WordMemoryList only once the database file is on disk.
 */
package com.talroza.wireless.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 背单词首页：当前计划与进度，缺少单词数据库时先下载，由此去背单词、单词计划和生词本
 */
public class WordHomePage extends BaseActivity {

	/**
	 * Never assigned in this class; while it is still 0, the progress bar width computes to 0.
	 */
	int pageWidth;
	int groupId;
	/**
	 * Counts the startMemorize calls that found no database file; it goes back to 0 once a call
	 * finds the file.
	 */
	int pendingDownloads;
	private int wordDegree;
	/**
	 * Both are set by wordDbPath as a side effect, so prepareDownload only sees current values
	 * when wordDbPath has run before it.
	 */
	private String libUrl, dbPath;
	private View progressView;
	private TextView labelView, totalView, finishedView, groupsView;

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("背单词");
		wordDegree = PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
		labelView = getViewById(R.id.tv_degree);
		totalView = getViewById(R.id.tv_wordtotal);
		finishedView = getViewById(R.id.tv_wordGroupComplete);
		groupsView = getViewById(R.id.tv_wordGrouptotal);
		progressView = getViewById(R.id.progress);
		View progressBg = getViewById(R.id.progressBg);
		progressBg.getViewTreeObserver().addOnGlobalLayoutListener(new WordHomeLayoutListener(this, progressBg));
		getViewById(R.id.tv_startMemory, true);
		getViewById(R.id.tv_wordList, true);
		getViewById(R.id.btn_unkown_word, true);
		getViewById(R.id.btn_old_word, true);
		getViewById(R.id.btn_new_word, true);
	}

	private void loadPlan() {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("degree", wordDegree + "");
		new HttpUtil().send(HttpMethod.GET, AppConfig.URL_BASE + "words/home", params, new WordHomeLoadListener(this));
	}

	final void handleResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			showToast(R.string.http_error_net);
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (!json.getBoolean("success")) {
				showToast(json.getString("messages"));
				return;
			}
			JSONObject data = json.getJSONObject("data");
			int groups = data.getInt("countGroups");
			int finished = data.getInt("countFinished");
			groupId = data.getInt("current");
			labelView.setText(data.getString("label"));
			totalView.setText(data.getInt("countWords") + "");
			finishedView.setText(finished + "");
			groupsView.setText(groups + "");
			if (groups > 0) {
				ViewGroup.LayoutParams lp = progressView.getLayoutParams();
				// Multiplying before dividing keeps integer precision: with pageWidth 600,
				// finished 3 and groups 12 this gives 1800 / 12 = 150 px, whereas 3 / 12 computed
				// first would give 0. The groups > 0 check above prevents division by zero.
				lp.width = pageWidth * finished / groups;
				progressView.setLayoutParams(lp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 没有单词数据库时先下载
		if (!new File(wordDbPath()).exists()) {
			// This check is reached even when the reply failed to parse, but not for an empty or
			// unsuccessful reply, because those return early.
			prepareDownload();
		}
	}

	private String wordDbPath() {
		// Degree 91 takes its library URL from wordsLibCourseUrl9 and every other degree from
		// wordsLibUrl9. The file name is that URL's hashCode appended to WORD_DB_DIR, so a new
		// library URL means a new file and a fresh download.
		if (wordDegree == 91) {
			libUrl = PersistentUtil.getGlobalValue("wordsLibCourseUrl9");
		} else {
			libUrl = PersistentUtil.getGlobalValue("wordsLibUrl9");
		}
		dbPath = AppConfig.WORD_DB_DIR + libUrl.hashCode();
		return dbPath;
	}

	/**
	 * WiFi下直接下载，否则先询问
	 */
	private void prepareDownload() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only the WiFi interface is checked; any other connection, or none at all, leads to the
		// dialog, which is skipped while the activity is finishing.
		if (wifi != null && wifi.isConnected()) {
			downloadWordDb(libUrl, dbPath);
		} else if (!isFinishing()) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("需要下载单词数据文件，会耗费您的流量。确认下载吗？")
					.setCancelable(true)
					.setPositiveButton("确认", new WordHomeDialogClickListener(this, libUrl, dbPath))
					.setNegativeButton("取消", new WordHomeExitListener(this)).create().show();
		}
	}

	final void downloadWordDb(String url, String path) {
		if (!isFinishing()) {
			// progressDialog is an inherited field, so WordHomeDownloadCallback, which is handed
			// this activity, can reach the same dialog. With setCancelable(false) the back key
			// does not dismiss it.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle("正在玩命下载");
			progressDialog.setMax(100);
			progressDialog.setProgress(0);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			new HttpUtils().download(url, path, false, false, new WordHomeDownloadCallback(this));
		}
	}

	/**
	 * 背这一组；单词数据库还没有时先下载，下载完再开始
	 */
	final void startMemorize(String group) {
		// Throws NumberFormatException for a non-numeric group. groupId is updated before the file
		// check, so pressing start again after a download retries the same group.
		groupId = Integer.parseInt(group);
		if (!new File(wordDbPath()).exists()) {
			pendingDownloads++;
			prepareDownload();
			return;
		}
		pendingDownloads = 0;
		// Saves the group as this degree's last position under degree_<degree>_lastpos, for
		// example degree_8_lastpos; WordPlanActivity writes the same key.
		PersistentUtil.setGlobalValue("degree_" + wordDegree + "_lastpos", groupId);
		Bundle bundle = new Bundle();
		bundle.putInt("index", groupId);
		bundle.putInt("wordDegree", wordDegree);
		openActivity(WordMemoryList.class, bundle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_startMemory:
			startMemorize(groupId + "");
			break;
		case R.id.tv_wordList:
			openActivity(WordPlanActivity.class);
			break;
		case R.id.btn_unkown_word:
			openActivity(MyUnknowWordActivity.class);
			break;
		case R.id.btn_old_word:
			// The old-word button opens the same screen as the unknown-word button, only with
			// isUnKnowWord set to false.
			bundle.putBoolean("isUnKnowWord", false);
			openActivity(MyUnknowWordActivity.class, bundle);
			break;
		case R.id.btn_new_word:
			openActivity(MyWordsNoteActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_homepage);
		ThemeManager.getInstance().apply(this);
		initView();
		loadPlan();
	}
}
