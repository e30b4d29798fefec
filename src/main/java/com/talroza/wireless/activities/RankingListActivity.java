/*
 * Shows a two-tab ranking screen: a ViewPager filled by RankingListPagerAdapter, with two tab
 * headers above it. Tab clicks and page swipes share one path, because a swipe calls performClick
 * on the matching header, so onClick both recolors the tabs and moves the pager. initView must
 * bind every view before any click or page event arrives.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RankingListPagerAdapter;
import com.talroza.wireless.theme.ThemeManager;

public class RankingListActivity extends BaseActivity implements OnPageChangeListener {
	private ViewPager pager;
	private View firstTabView;
	private View secondTabView;
	private View firstTabIndicator;
	private View secondTabIndicator;
	private TextView firstTabLabel;
	private TextView secondTabLabel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_list);
		// This runs after setContentView, so the layout is already in place when the theme is
		// applied.
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		TextView titleTextView = (TextView) getViewById(R.id.title_tv);
		titleTextView.setText("排行榜");
		firstTabView = getViewById(R.id.first_tv, true);
		secondTabView = getViewById(R.id.second_tv, true);
		firstTabIndicator = getViewById(R.id.first_indicator);
		secondTabIndicator = getViewById(R.id.second_indicator);
		firstTabLabel = (TextView) getViewById(R.id.first_label);
		secondTabLabel = (TextView) getViewById(R.id.second_label);
		pager = (ViewPager) getViewById(R.id.pager);
		pager.setAdapter(new RankingListPagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both tabs are reset first so only the clicked one ends up highlighted. A click on any
		// other view id leaves both tabs in the reset colors.
		resetTab(firstTabLabel, firstTabIndicator);
		resetTab(secondTabLabel, secondTabIndicator);
		switch (v.getId()) {
		case R.id.first_tv:
			highlightTab(firstTabLabel, firstTabIndicator);
			// When this is reached from onPageSelected, the pager is already on this page, so this
			// call only keeps it there.
			pager.setCurrentItem(0, true);
			break;
		case R.id.second_tv:
			highlightTab(secondTabLabel, secondTabIndicator);
			pager.setCurrentItem(1, true);
			break;
		}
	}
	
	private void highlightTab(TextView label, View indicator) {
		label.setTextColor(getResources().getColor(R.color.blue1));
		indicator.setBackgroundColor(getResources().getColor(R.color.blue1));
	}
	
	private void resetTab(TextView label, View indicator) {
		label.setTextColor(getResources().getColor(R.color.purple1));
		indicator.setBackgroundColor(getResources().getColor(R.color.purple2));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int index) {
		// Page 0 maps to the first header and page 1 to the second. Any other index changes
		// nothing.
		switch (index) {
		case 0:
			firstTabView.performClick();
			break;
		case 1:
			secondTabView.performClick();
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
