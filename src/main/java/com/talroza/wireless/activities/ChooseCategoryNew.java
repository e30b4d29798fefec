/*
 * Lists exam categories in a ListView and saves the row the user taps when confirm is pressed. The
 * list comes from the cached global value "category_msg" when it is present, otherwise from a
 * network request whose listener receives this activity. choosedId starts at the user's current
 * category and selectPos at -1. onItemClick updates both, and confirm sends a save only if a row
 * was tapped during this visit. The candismiss extra decides whether back and the back button can
 * close the screen.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ChooseCategoryAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择备考品类
 * @file    ChooseCategoryNew.java
 * @package com.talroza.wireless.activities
 * 
 */
public class ChooseCategoryNew extends BaseActivity implements View.OnClickListener {
	public static final String USER_ACCOUNT_PREF = "accounts_pref";
	public static final String KEY_USER = "KEY_USER";

	/** 品类列表*/
	protected List<CategoryInfo> labsList;
	/** 是否显示私人助教*/
	boolean showSirenzhujiao;
	EmptyLayout emptyLayout;
	/**
	 * 0 means no category, and confirm refuses to continue while it is 0.
	 */
	public int choosedId = 0;
	/**
	 * Stays -1 until a row is tapped, and confirm only sends a save when it is 0 or more.
	 */
	public int selectPos = -1;
	ChooseCategoryAdapter adapter;
	private ListView listView;
	private boolean canDismiss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903048);
		ThemeManager.getInstance().apply(this);
		initView();

	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		showSirenzhujiao = intent.getBooleanExtra("show_sirenzhujiao", false);
		canDismiss = intent.getBooleanExtra("candismiss", false);
		View mView = getViewById(R.id.btn_back, true);
		// Without the candismiss extra the back button is hidden and back presses only show a
		// toast.
		if(!canDismiss){
			mView.setVisibility(View.GONE);
		}
		setActivityTitle("选择备考科目");
		emptyLayout = (EmptyLayout) getViewById(R.id.emptyLayout);
		listView = (ListView) getViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		getViewById(R.id.btn_confirm_select, true);
		labsList = new ArrayList<CategoryInfo>();
		adapter = new ChooseCategoryAdapter(this, labsList);
		listView.setAdapter(adapter);
		// Starts from the user's current category, so confirm passes without a tap when the user
		// already has one.
		choosedId = UserAccount.getInstance().getUser().getCurrentCategoryId();
		if (StringUtils.isEmpty(PersistentUtil.getGlobalValue("category_msg"))) {
			emptyLayout.setErrorType(2);
			loadCategories();
		} else {
			emptyLayout.setErrorType(4);
			String msg = PersistentUtil.getGlobalValue("category_msg");
			try {
				JSONObject json = new JSONObject(msg);
				String maxid = json.getString("categories");
				// labsList is replaced by the parsed list and the adapter is given the same list,
				// so onItemClick and the adapter read the same data. If reading the "categories"
				// string fails, the empty list created above stays in place.
				labsList = JSON.parseArray(maxid, CategoryInfo.class);
				adapter.setData(labsList);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onBackPressed() {
		if (canDismiss) {
			finish();
		} else {
			showToast("请选择科目");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 关闭
			onBackPressed();
			break;
		case R.id.btn_confirm_select: // 确认
			if (choosedId == 0) {
				showToast("请选择科目");
			} else {
				// Example: the user's current category is 5 and no row is tapped, so choosedId is
				// 5 and selectPos is -1, and the screen closes without sending a save.
				if(selectPos >=0){
					saveCategory(labsList.get(selectPos));
				}
				// finish runs as soon as saveCategory returns, without waiting for the server's
				// reply.
				finish();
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
		User user = UserAccount.getInstance().getUser();
		BkzRequestParams params = new BkzRequestParams();

		params.addQueryStringParameter("apikey", "apikey");
		params.addQueryStringParameter("sig", user.getToken());
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CATEGORY, params, new ChooseCategoryNewLoadListener(this));
	}


	/**
	 * 保存选中品类
	 */

	private void saveCategory(CategoryInfo categoryInfo) {
		umengEvent("a_70");
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", String.valueOf(categoryInfo.getId()));

		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CATEGORY_CHANGE, params,
				new ChooseCategoryNewSaveListener(this, categoryInfo));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		selectPos = position;
		choosedId = labsList.get(position).getId();
		// Redraws the rows after both selection fields have changed.
		adapter.notifyDataSetChanged();
	}
}
