/*
 * Lists one group of words for memorizing, titled with the group number, and marks how far the
 * learner has got. Words come from the "words" extra or, if that is empty, from a downloaded
 * word-library database paged by group index. The library downloads directly on Wi-Fi, or after a
 * confirmation dialog otherwise. The progress position is kept in a global value keyed "degree_" +
 * wordDegree + groupIndex. It is read in setupUI, onResume and onActivityResult and used as the
 * start index when launching WordsMemorizeNew. finish always broadcasts a practice refresh and
 * returns result 10010.
 */
package com.talroza.wireless.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.WordListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.SDCardDBHelper;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.ArrayList;

public class WordMemoryList extends BaseActivity {

	private ListView listView;
	private WordListAdapter adapter;
	private int homeworkId, taskId, wordDegree;
	private int groupIndex;
	private int selectedPosition;
	private ArrayList<WordDao> words;
	private String dbPath, libUrl;
	/**
	 * degreeKey stays null until setupUI runs, so onActivityResult ignores RESULT_OK until then.
	 */
	String degreeKey = null;

	private int groupState = 0;
	/**
	 * Passed through to WordsMemorizeNew; result code 10086 resets it to 2.
	 */
	private int state = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual_uplist);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		homeworkId = getIntent().getIntExtra("hwid", -1);
		taskId = getIntent().getIntExtra("taskid", -1);
		groupState = getIntent().getIntExtra("groupstate", -1);
		wordDegree = getIntent().getIntExtra("wordDegree", 0);
		if (wordDegree == 0) {
			// A missing or zero degree falls back to the global category id, or 8 if none is
			// stored.
			wordDegree = PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
		}
		words = (ArrayList<WordDao>) getIntent().getSerializableExtra("words");
		groupIndex = getIntent().getIntExtra("index", 0);
		state = getIntent().getIntExtra("state", 2);

		// Group indexes start at 0, so index 0 is shown as group 1.
		setActivityTitle("\u7b2c" + (groupIndex + 1) + "\u7ec4");
		
		listView = (ListView) getViewById(R.id.list_manual_uplist);
		getViewById(R.id.btn_manual_uplist,true);

		if (words == null || words.size() == 0) {
			prepareWordDb();
		} else {
			setupUI();
		}

	}

	/**
	 * 更新正在背单词的位置
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && degreeKey != null && adapter != null) {
			selectedPosition = PersistentUtil.getGlobalValue(degreeKey, 0);
			adapter.notifyFlag(selectedPosition);
		} else if (resultCode == 10086) {
			state = 2;
		}
	}

	@Override
	public void finish() {
		sendBroadcast(new Intent("com.talroza.ielts.refresh_practice"));
		setResult(10010);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			// For example, wordDegree 8 and groupIndex 3 give the key "degree_83".
			degreeKey = "degree_" + wordDegree + groupIndex;
			selectedPosition = PersistentUtil.getGlobalValue(degreeKey, 0);
			adapter.notifyFlag(selectedPosition);
		}
	}

	/**
	 * 1.先获取正在背单词的位置
	 * 2.给listview设定适配器
	 * 3.跳转到正在背单词的位置
	 */
	public void setupUI() {
		degreeKey = "degree_" + wordDegree + groupIndex; // 每个degree的每组都有独立的存储位置
		selectedPosition = PersistentUtil.getGlobalValue(degreeKey, 0);
		adapter = new WordListAdapter(this, selectedPosition, words);
		listView.setAdapter(adapter);
		// The list only scrolls to the saved word when the position is in range and both homework
		// and task ids were supplied.
		if (selectedPosition >= 0 && selectedPosition < words.size() && taskId != -1 && homeworkId != -1) {
			listView.setSelection(selectedPosition);
		}
		
		listView.setOnItemClickListener(new WordMemoryItemClickListener(this));
	}

	/************************************ 单词零碎化处理 *********************************************/

	/**
	 * 零碎化准备，检查网络
	 */
	private void prepareWordDb() {
		// Degree 91 uses the course library URL; every other degree uses the general one.
		if (wordDegree == 91) {
			libUrl = PersistentUtil.getGlobalValue("wordsLibCourseUrl9");
		} else {
			libUrl = PersistentUtil.getGlobalValue("wordsLibUrl9");
		}
		// The file is named by the URL's hashCode, so the same library URL always maps to the same
		// file; loadWordsFromDb builds the path the same way.
		dbPath = AppConfig.WORD_DB_DIR + libUrl.hashCode();
		File file = new File(dbPath);
		if (!file.exists()) {
			// 数据库文件不存在，WiFi下直接下载，否则先提示
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
			// Only the Wi-Fi state is checked; any other connection gets the confirmation dialog.
			NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (activeNetInfo.isConnected()) {
				downloadWordDb(libUrl, dbPath);
			} else {
				showDownloadDialog(libUrl, dbPath);
			}
		} else {
			loadWordsFromDb();
		}
	}
	
	/**
	 * 非WiFi环境下显示下载单词数据库文件对话框
	 * @param url
	 * @param path
	 */
	public void showDownloadDialog(String url, String path) {
		if (!isFinishing()) {
			new AlertDialog.Builder(this)
					.setTitle("\u63d0\u793a")
					.setMessage("\u9700\u8981\u4e0b\u8f7d\u5355\u8bcd\u6570\u636e\u6587\u4ef6\uff0c\u4f1a\u8017\u8d39\u60a8\u7684\u6d41\u91cf\u3002\u786e\u8ba4\u4e0b\u8f7d\u5417\uff1f")
					.setCancelable(true)
					.setPositiveButton("\u786e\u8ba4", new WordMemoryDialogClickListener(this, url, path))
					.setNegativeButton("\u53d6\u6d88", new WordMemoryExitListener(this)).create().show();
		}
	}
	
	/**
	 * 开启点击项的背单词流程
	 * @param position 点击的项位置
	 */
	final void startMemorize(int position) {
		umengEvent("a_81");
		if (words != null && words.size() > 0) {
			ArrayList<WordDao> wordsList = new ArrayList<WordDao>();
			// Passes the words from position to the end; for example, 30 words and position 10
			// send the last 20. An out-of-range position sends all of them.
			if (position >= 0 && position < words.size()) {
				for (int i = position; i < words.size(); i++) {
					wordsList.add(words.get(i));
				}
			} else {
				wordsList.addAll(words);
			}
			Intent wordsIntent = new Intent(this, WordsMemorizeNew.class);
			wordsIntent.putParcelableArrayListExtra("words", wordsList);
			wordsIntent.putExtra("index", groupIndex);
			wordsIntent.putExtra("type", 1);
			wordsIntent.putExtra("hwid", homeworkId);
			wordsIntent.putExtra("taskid", taskId);
			wordsIntent.putExtra("groupstate", groupState);
			wordsIntent.putExtra("wordDegree", wordDegree);
			wordsIntent.putExtra("state", state);
			// 开启新的activity，并需要判断词组是否需要更新
			startActivityForResult(wordsIntent, 1001);
		}
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_manual_uplist:
			// The button resumes from the saved position rather than from the first word.
			int pos =  PersistentUtil.getGlobalValue(degreeKey, 0);
			startMemorize(pos);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 下载单词数据库文件
	 * @param url
	 * @param path
	 */
	final void downloadWordDb(String url, String path) {
		if (!isFinishing()) {
			// The progressDialog field is shared with the base class; this dialog runs from 0 to
			// 100 and cannot be cancelled during the download.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle("\u6b63\u5728\u73a9\u547d\u4e0b\u8f7d");
			progressDialog.setMax(100);
			progressDialog.setProgress(0);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			HttpUtils http = new HttpUtils();
			http.download(url, path, false, false, new WordMemoryDownloadCallback(this));
		}
	}
	
	/**
	 * 从数据库加载单词
	 */
	final void loadWordsFromDb() {
		SDCardDBHelper helper = new SDCardDBHelper();
		if (wordDegree == 91) {
			libUrl = PersistentUtil.getGlobalValue("wordsLibCourseUrl9");
		} else {
			libUrl = PersistentUtil.getGlobalValue("wordsLibUrl9");
		}
		String dbPath = AppConfig.WORD_DB_DIR + libUrl.hashCode();
		try {
			if (helper.openR(dbPath)) {
				int pageSize = PersistentUtil.getGlobalValue("wordsLibCPGroup", 30);
				// The offset is groupIndex times pageSize; for example, group 2 with 30 words per
				// group starts at 60.
				long offset =  groupIndex * pageSize;
				int count = (int) helper.getCount(WordDao.class);
				// Rounds up; for example, 95 words with 30 per group make 4 groups.
				int pageCount = (count % pageSize == 0) ? (count / pageSize) : (count / pageSize + 1);
				// The last group asks for count - 1 rows, more than remain. For example, 95 words
				// give "90, 94", which covers the final 5, while other groups ask for exactly
				// pageSize, as in "60, 30".
				if (groupIndex == pageCount -1) {
					words = helper.getDao(WordDao.class, wordDegree, offset + ", " + (count -1));
				} else {
					words = helper.getDao(WordDao.class, wordDegree, offset + ", " + pageSize);
				}
				// An empty group shows a toast and closes the screen instead of showing an empty
				// list.
				if (words != null && words.size() > 0) {
					setupUI();
				} else {
					showToast("\u771f\u662f\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u8be5\u7ea7\u522b\u8fd9\u4e00\u7ec4\u7684\u5355\u8bcd");
					finish();
				}
			}
			helper.release();
		} catch (Exception e) {
			e.printStackTrace();
			showToast("\u771f\u662f\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u8be5\u7ea7\u522b\u8fd9\u4e00\u7ec4\u7684\u5355\u8bcd");
			finish();
		} finally {
			helper.release();
		}
	}
	
}
