/*
 * Shows a word in a dialog with its phonetic and meaning, looked up first in a local word database
 * and otherwise through an online dictionary. onCreate strips markup from the word extra and
 * builds the dialog, binding the view fields to it. It then picks the local or online path by
 * whether the database file exists. The dialog and activity are tied: dismissing the dialog
 * finishes the activity, and destroying the activity dismisses the dialog. Reading the word aloud
 * goes through ReadWordUtil and stops when the activity pauses.
 */
package com.talroza.wireless.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.SDCardDBHelper;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.List;

/**
 * 查词
 * 
 * 
 */
public class QueryWordActivity extends BaseActivity implements
		DialogInterface.OnDismissListener {

	// 单词
	private String word; // 要查询的单词
	private Dialog wordDialog;
	private TextView wordView; // 单词视图
	TextView phoneticView; // 音标视图
	TextView baseView; // 解释视图
	List<String>suggestions;
	View onlineHint;
	String cachedQuery;
	String lastResult;

	/**
	 * 弹出框初始化
	 */
	private void showWordDialog() {
		// The view fields point into the dialog layout, so queryLocal writes its results into the
		// dialog.
		wordDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		View view = View.inflate(this, R.layout.layout_word_display, null);
		ThemeManager.getInstance().addSkinViews(view);
		wordDialog.setContentView(view);
		wordView = (TextView) ViewHolder.get(view, R.id.word_query);
		phoneticView = (TextView) ViewHolder.get(view, R.id.word_phonetic);
		baseView = (TextView) ViewHolder.get(view, R.id.word_base);
		onlineHint = ViewHolder.get(view, R.id.online_hint);
		ViewHolder.get(view, R.id.read_word).setOnClickListener(this);
		wordDialog.show();
		wordDialog.setOnDismissListener(this);
		wordView.setText(word);
	}

	// 在线词典的地址可由系统属性 talroza.dictionary 指定（如指向本机的替身）
	private final String youdaoApiUrl = System.getProperty("talroza.dictionary", "http://fanyi.youdao.com/openapi.do?")
			+ "keyfrom=YOUR_KEYFROM&key=YOUR_API_KEY&type=data&"
			+ "doctype=json&version=1.1&q=";

	/**
	 * 查询在线接口
	 * 
	 * @param key
	 *            关键字
	 */
	private void queryOnline(String key) {
		HttpUtil mHttpUtil = new HttpUtil();
		mHttpUtil.cacheOnDisc(false);
		mHttpUtil.send(HttpMethod.GET, youdaoApiUrl + key, new WordQueryListener(this,key));
	}

	private void queryLocal() {
		SDCardDBHelper dbHelper = new SDCardDBHelper();
		String path = AppConfig.WORD_DB_PATH;
		try {
			boolean isOpen = dbHelper.openR(path);
			if (isOpen) {
				// The lookup uses the lowercased word. A miss falls through to the online query,
				// and a database that fails to open shows nothing.
				WordDao daoObj = dbHelper.queryWord(word.toLowerCase(),
						WordDao.class);
				if (daoObj != null) {
					// A local hit hides the online hint, and the phonetic is set only when
					// present.
					onlineHint.setVisibility(View.GONE);
					if (daoObj.getPhonetic() != null) {
						phoneticView.setText("" + daoObj.getPhonetic());
					}
					baseView.setText(daoObj.getBase());
					// Pronunciation is requested only with a network connection.
					if (isNetworkConnected()) {
						ReadWordUtil.getInstence().readWord(word);
					}
				} else {
					queryOnline(word);
				}
			}
			dbHelper.release();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.release();
		}

	}

	@Override
	protected void initView() {
		super.initView();
		wordView = getViewById(R.id.word_query);
		phoneticView = getViewById(R.id.word_phonetic);
		baseView = getViewById(R.id.word_base);
		wordView.setText(word);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.read_word:
			umengEvent("a_76");
			ReadWordUtil.getInstence().readWord(word);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		umengEvent("a_112");
		word = getIntent().getStringExtra("word");
		// The word extra must be non-null. The <udl> and <fr> tags and all apostrophes are
		// removed, so <udl>don't</udl> becomes dont before lookup.
		word = word.replaceAll("<udl>", "");
		word = word.replaceAll("</udl>", "");
		word = word.replaceAll("<fr>", "");
		word = word.replaceAll("</fr>", "");
		word = word.replaceAll("'", "");
		showWordDialog();
		File wordFile = new File(AppConfig.WORD_DB_PATH);
		if (wordFile.exists() ) {
			// 加载本地词库
			queryLocal();
		} else {
			queryOnline(word);
		}
		
	}

	@Override
	protected void onDestroy() {
		if (wordDialog != null && wordDialog.isShowing()) {
			wordDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ReadWordUtil.getInstence().stopRead();
	}

}
