/*
 * Lists knowledge-point posts in one tab per label of the user's current category. initView reads
 * a persisted JSON object of labels, takes the array stored under the current category id, puts a
 * "全部" label in front, and builds one KnowledgePointListFragment per label. initNavigator binds
 * the MagicIndicator tab strip to the same ViewPager. When the stored labels are missing or cannot
 * be read, the activity shows a toast and closes.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SquarePagerAdapter;
import com.talroza.wireless.beans.GanhuoLabelInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.KnowledgePointListFragment;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选干货列表，按当前类别的标签分页显示
 */
public class KnowledgePointListActivity extends BaseActivity{

	private MagicIndicator indicator;
	ViewPager viewPager;
	List<GanhuoLabelInfo> labelList ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledgepoint_list);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("精选干货");
		getViewByIdToClick(R.id.topmenu_ivbtn_search);
		indicator = getViewById(R.id.knowledgepoint_indicator);
		viewPager = getViewById(R.id.knowledgepoint_search_viewpager);
		// Keeps up to 7 pages on each side of the current one alive, so switching between those
		// tabs does not recreate their fragments.
		viewPager.setOffscreenPageLimit(7);
		String ganhuoLabels = PersistentUtil.getGlobalValue("ganhuoLabels");
		LogUtils.w(ganhuoLabels);
		// Any stored value of 5 characters or fewer counts as no data. For example, "{}" fails
		// this check and takes the toast-and-finish branch.
		if(!StringUtils.isEmpty(ganhuoLabels)&&ganhuoLabels.length()>5){
			try {
				JSONObject labelJson = new JSONObject(ganhuoLabels);
				// The object is keyed by category id as a string, so category 3 reads the array
				// under "3". A missing key makes getString throw, which leaves labelList null.
				labelList = JSON.parseArray(labelJson.getString(UserAccount.getInstance().getUser().getCurrentCategoryId()+""), GanhuoLabelInfo.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(labelList != null){
				GanhuoLabelInfo labelInfo = new GanhuoLabelInfo();
				labelInfo.setTag("全部");
				labelInfo.setValue("全部");
				// The extra "全部" entry goes at index 0, so the first tab and the first fragment
				// cover all labels; two stored labels give three tabs.
				labelList.add(0, labelInfo);
			}else {
				showToast("数据有误，请重新启动应用");
				finish();
				// Returning here skips building the navigator and the pager after finish().
				return;
			}
			initNavigator();
			
			List<Fragment> fragmentList = new ArrayList<Fragment>();
			for (int i = 0; i < labelList.size(); i++) {
				Fragment f = new KnowledgePointListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("label", labelList.get(i).getValue());
				f.setArguments(bundle);
				fragmentList.add(f);
			}
			
			viewPager.setAdapter(new SquarePagerAdapter(getSupportFragmentManager(), fragmentList));
		}else {
			showToast("数据有误，请重新启动应用");
			finish();
		}
		
	}

	private String[] tabTitles = {"全部","阅读","口语","语法","听力","写作","词汇","通用"};

	private void initNavigator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setLeftPadding(200);
		commonNavigator.setRightPadding(0);
		commonNavigator.setAdapter(new KnowledgePointTabAdapter(this));
		indicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(indicator, viewPager);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topmenu_ivbtn_search:
			openActivity(SearchQuesActivity.class);
			break;
		default:
			break;
		}
	}
}
