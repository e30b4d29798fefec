/*
 * Shows the exam categories fetched from the server, lets the user pick one by tapping, and sends
 * the choice to the server when confirm is pressed. initView starts the category request, and its
 * load listener receives this activity. onClick indexes labsList and categoryViews by the tapped
 * view's tag, so the two lists must line up by position. selectedIndex stays -1 until a tap, and
 * confirm checks it before reading labsList.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.utils.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择备考类型
 * @file    ChooseCategoryFirst.java
 * @package com.talroza.wireless.activities
 *
 */
public class ChooseCategoryFirst extends BaseActivity {
	/** 品类容器*/
	LinearLayout categoryContainer;
	ProgressBar progressBar;
	/** 品类View列表*/
	List<TextView> categoryViews;
	/** 品类列表*/
	protected List<CategoryInfo> labsList;
	/** 是否显示私人助教*/
	boolean showSirenzhujiao;
	/** 当前选中的品类索引*/
	private int selectedIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903047);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		showSirenzhujiao = getIntent().getBooleanExtra("show_sirenzhujiao", false);
		categoryContainer = (LinearLayout) getViewById(R.id.ll_all_category);
		progressBar = (ProgressBar) getViewById(R.id.progressbar);
		getViewById(R.id.btn_confirm, true);
		categoryViews = new ArrayList<TextView>();
		loadCategories();
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the back key only shows a toast and does not close this screen.
		showToast("你还没有选择备考科目");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_category:	// 品类选择
			// Each category view carries its position as its tag. For example, tapping the view
			// tagged 2 out of four highlights view 2 and resets views 0, 1 and 3.
			int index = (Integer)v.getTag();
			selectedIndex = index;
			for (int i = 0; i < labsList.size(); i++) {
				if (index == i) {
					highlightView(categoryViews.get(i));
				} else {
					resetView(categoryViews.get(i));
				}
			}
			break;
		case R.id.btn_confirm:
			if (selectedIndex == -1) {
				showToast("请选择备考科目");
			} else {
				saveCategory(labsList.get(selectedIndex));
			}
			break;

		default:
			break;
		}
	}
	
	/** 
	* 加载品类
	*
	*/
	
	private void loadCategories() {
		HttpUtil httpUtil = new HttpUtil();
		// Caching is turned off for both memory and disk, so the list is requested from the server
		// each time.
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CATEGORY, null, 
				new ChooseCategoryFirstLoadListener(this));
	}
	
	/** 
	* 高亮
	* @param view
	*/
	
	private void highlightView(TextView view) {
		view.setBackgroundResource(2130838325);
		view.setTextColor(getResources().getColor(R.color.green_main));
	}
	
	/** 
	* 普通
	* @param view
	*/
	final void resetView(TextView view) {
		view.setBackgroundResource(2130838330);
		view.setTextColor(getResources().getColor(R.color.text2));
	}
	
	/** 
	* 保存选中品类
	* @param categoryInfo
	*/
	
	private void saveCategory(CategoryInfo categoryInfo) {
		// The dialog is shown before the request is sent, and the save listener receives both this
		// activity and the chosen category.
		this.ShowProgressDialog("设置中...");
		umengEvent("a_70");
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", String.valueOf(categoryInfo.getId()));

		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CATEGORY_CHANGE, params,
				new ChooseCategoryFirstSaveListener(this,categoryInfo));
	}
}
