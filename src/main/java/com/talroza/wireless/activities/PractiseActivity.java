/*
 * Hosts two practice pages in a ViewPager with a tab indicator above it. onCreate applies the
 * theme, then initView finds the pager and indicator and binds them through the navigator. It then
 * sets the title and gives PractiseOrderFragment and PractiseTypeFragment the same type extra.
 * Finally it installs both fragments in the pager in that order.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SquarePagerAdapter;
import com.talroza.wireless.fragments.PractiseOrderFragment;
import com.talroza.wireless.fragments.PractiseTypeFragment;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习页面，分顺序和题型两个标签
 * 
 */
public class PractiseActivity extends BaseActivity {
	ViewPager viewPager;
	String[] tabTitles = { "顺序", "题型" };
	private MagicIndicator indicator;

	private void initIndicator() {

		CommonNavigator navigator = new CommonNavigator(this);
		// Adjust mode is on, with 30 dp margins on both sides converted to pixels for this device.
		navigator.setScrollPivotX(0.35f);
		navigator.setAdjustMode(true);
		navigator.setSetMargin(true, TDevice.dpToPixel(30.0f),
				TDevice.dpToPixel(30.0f));
		navigator.setAdapter(new PractiseTitleAdapter(this));
		indicator.setNavigator(navigator);
		// Binding comes last and needs both views already found.
		ViewPagerHelper.bind(indicator, viewPager);

	}

	@Override
	protected void initView() {
		super.initView();
		indicator = getViewById(R.id.pager_indicator);
		viewPager = getViewById(R.id.pager);
		initIndicator();
		String typeTitle = getIntent().getStringExtra("title");
		setActivityTitle(typeTitle);

		// 题目类型标记
		String type = getIntent().getStringExtra("type");

		PractiseOrderFragment practiseFra = new PractiseOrderFragment();
		// Each fragment gets its own Bundle holding the type extra, which is null if the caller
		// sent none.
		Bundle extra = new Bundle();
		extra.putString("type", type);
		practiseFra.setArguments(extra);

		PractiseTypeFragment typeFra = new PractiseTypeFragment();
		Bundle extraType = new Bundle();
		extraType.putString("type", type);
		typeFra.setArguments(extraType);

		List<Fragment> fragments = new ArrayList<Fragment>();
		// List order is page order: page 0 is the order fragment and page 1 the type fragment.
		fragments.add(practiseFra);
		fragments.add(typeFra);
		viewPager.setAdapter(new SquarePagerAdapter(getSupportFragmentManager(),
				fragments));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practise_list);
		ThemeManager.getInstance().apply(this);
		initView();
	}


}
