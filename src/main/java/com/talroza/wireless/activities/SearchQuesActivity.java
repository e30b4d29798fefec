/*
 * Lets the user type a keyword and searches questions on the server as the text changes, showing
 * matches in a list whose rows open a detail screen. Each edit reaches afterTextChanged, which
 * either posts the keyword through searchQuestions or clears the list and refocuses the input.
 * onItemClick reads questionInfos, which is not assigned in this class and must be filled before a
 * row is tapped. Touching the list hides the soft keyboard.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.OnlineQuestionKeysAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 精准搜索活动
 */
public class SearchQuesActivity extends BaseActivity implements TextWatcher, View.OnTouchListener {
	/** 关键词输入框 */
	private EditText searchInput;
	/** 搜索结果 */
	RefreshListView resultListView;
	/** 表示联想已有题目wordList */
	List<OnlineQuestionInfo> questionInfos;
	/** 显示无数据界面 */
	EmptyLayout emptyLayout;;
	OnlineQuestionKeysAdapter keysAdapter;
	InputMethodManager inputMethodManager;

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text, even only spaces, sends a request, and each edit sends its own:
		// typing "abc" sends three searches.
		if(s.toString().length() > 0){
			searchQuestions(s.toString());
		}else{
			// A null-data adapter empties the list, so old results disappear when the box is
			// cleared.
			keysAdapter = new OnlineQuestionKeysAdapter(getApplicationContext(), null, null);
			resultListView.setAdapter(keysAdapter);
			focusSearchInput();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	protected void initView() {
		super.initView();
		searchInput = (EditText) getViewById(R.id.et_content);
		searchInput.addTextChangedListener(this);
		resultListView = (RefreshListView) getViewById(R.id.listView);
		resultListView.setOnItemClickListener(this);
		// Touching the list hides the keyboard; onTouch returns false, so scrolling and item
		// clicks still happen.
		resultListView.setOnTouchListener(this);
		// Results come as one flat page, so pull-to-refresh and load-more are both turned off.
		resultListView.setCanRefresh(false);
		resultListView.setCanLoadMore(false);
		emptyLayout = (EmptyLayout) getViewById(R.id.layout_empty,true);
		emptyLayout.setErrorType(4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903106);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent(this, KnowledgePointDetailActivity.class);
		// Subtracts one because the list's first position is not a data row: tapping position 1
		// opens questionInfos element 0.
		intent.putExtra("onlineQuestionInfo", questionInfos.get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideSoftKeyboard();
		return false;
	}
	
	/**
	 * 通过关键字搜索 进行联想搜索
	 * 
	 * @param wordKey
	 *            关键词
	 */
	private void searchQuestions(String wordKey) {
		emptyLayout.setErrorType(2);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("cid", "9");// cid写死=9
		// Asks for up to 100 matches in a single page.
		params.addQueryStringParameter("pagesize", String.valueOf(100));
		MultipartEntity entity = new MultipartEntity();
		try {
			// If StringBody throws, the body is never set and the request still goes out without
			// the key.
			entity.addPart("key", new StringBody(wordKey));
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtil httpUtil = new HttpUtil();
		// Disk caching is off, so every keystroke gets a fresh server answer.
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpRequest.HttpMethod.POST, AppConfig.URL_INTELLIGENTSEARCH, params, new SearchQuesListener(this,wordKey));
	}
	
	/**
	 * 强制获取edittext焦点
	 */
	final void focusSearchInput(){
		if(searchInput!=null){
			// Focusable-in-touch-mode must be on, or requestFocus fails while the device is in
			// touch mode.
			searchInput.setFocusable(true); 
			searchInput.setFocusableInTouchMode(true); 
			searchInput.requestFocus(); 
			searchInput.findFocus();

		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideSoftKeyboard() {
		// 判断当前窗口是否显示输入法
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
				.SOFT_INPUT_STATE_HIDDEN) {
			// With no focused view there is no window token to close the keyboard from.
			if (getCurrentFocus() != null) {
				inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// 取消输入法
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
